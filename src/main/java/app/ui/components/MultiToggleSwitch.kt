/*
 * Draws a clipped row of clickable segments, one per item, and highlights the segments that match
 * the given selected item. The highlight is worked out on each composition only from selectedItem
 * and isSelected, so the switch keeps no state of its own. A tap only reports the item through
 * onClick, and the caller must pass a new selectedItem for the highlight to move.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.shape.fromDp
import app.ui.ThemeColors
import com.telroto.route_led.ui.fragments.mapbox_common.navigationoptionsmenu.RLCardTextStyle

/**
 * A custom isSelected can match items by a key instead of by equality, in which case more than one
 * item may show as selected.
 */
@Composable
fun <T> MultiToggleSwitch(
    modifier: Modifier = Modifier,
    items: List<T>,
    isSelected: (T, T) -> Boolean = { item, selected -> item == selected }, // Default to equality check
    selectedItem: T,
    color: ThemeColors,
    itemLabel: @Composable (T) -> String = { item ->
        item.toString()
    },
    onClick: (T) -> Unit
) {
    Row(
        modifier = modifier
            .then(
                Modifier.clip(fromDp(90.dp))
            ),

        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // Each item emits one segment, and weight(1f) splits the row width evenly, so three items
        // get one third each.
        items.map { item ->
            val selected = isSelected(item, selectedItem)

            // Selected segments use surfaceColor text on an onSurfaceColor background, and the
            // others use primaryColor text on an accentColor background.
            val textColor = if (selected) color.surfaceColor
            else color.primaryColor

            val backgroundColor = if (selected) color.onSurfaceColor
            else color.accentColor

            Box(
                modifier = Modifier
                    .background(backgroundColor).weight(1f)
                    .then(
                        Modifier.clickable {
                            onClick(item)
                        }
                    ),
                contentAlignment = Alignment.Center
            ) {

                Text(
                    text = itemLabel(item),
                    modifier = Modifier
                        .padding(
                            horizontal = 0.dp,
                            vertical = Spacing.smallSpacing
                        ),
                    style = RLCardTextStyle(color).body().merge(
                        color = textColor
                    )
                )
            }
        }
    }
}


@Preview(showBackground = true, device = "id:pixel_5")
@Composable
fun PreviewMultiToggleSwitch(
) {
    val list = (1..3).toList()
    // With items 1 to 3 and selection 3, only the third segment, labelled Number 3, is
    // highlighted.
    val selectedItem = 3
    MultiToggleSwitch(
        items = list,
        selectedItem = selectedItem,
        color = ThemeColors.Light,
        itemLabel = { "Number $it" },
        onClick = { /* do nothing */ }
    )
}

/*
 * Draws a horizontal row of map-style choices, one per MapType entry, each a rounded thumbnail
 * with its label beneath. The toggle keeps no state: the caller passes the current selection in
 * and receives taps through onSelected, so the highlight moves only when the caller supplies a new
 * selected value. MapTypeToggle picks each type's drawable and string, and MapTypeToggleElement
 * draws one clickable thumbnail, bordered when selected.
 */
package com.telroto.route_led.ui.fragments.mapbox_common.navigationoptionsmenu

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.telroto.route_led.R
import com.telroto.route_led.model.MapType
import app.ui.ThemeColors

@Composable
internal fun MapTypeToggle(
    modifier: Modifier = Modifier,
    selected: MapType,
    color: ThemeColors,
    onSelected: (MapType) -> Unit,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Read once outside the loop so every thumbnail's selection border uses the same theme
        // colour.
        val selectedColor = color.tertiaryColor
        for (type in MapType.entries) {
            // This when has no else branch, so a new MapType entry will not compile until it gets
            // a drawable and a label here.
            val painter = when (type) {
                MapType.STANDARD -> painterResource(R.drawable.map_type_standard_2d_image)
                MapType.STANDARD_3D -> painterResource(R.drawable.map_type_standard_3d_image)
                MapType.SATELLITE -> painterResource(R.drawable.map_type_satellite_image)
            }
            val label = when (type) {
                MapType.STANDARD -> stringResource(R.string.map_type_standard_2d_label)
                MapType.STANDARD_3D -> stringResource(R.string.map_type_standard_3d_label)
                MapType.SATELLITE -> stringResource(R.string.satellite_label)
            }
            // Only the entry equal to selected matches, so at most one thumbnail is bordered.
            val isSelected = type == selected
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top,
            ) {
                // In the Column, weight(1f) gives the thumbnail whatever height is left after the
                // label Text below it is measured.
                MapTypeToggleElement(
                    modifier = Modifier.weight(1f),
                    painter = painter,
                    label = label,
                    selected = isSelected,
                    selectedColor = selectedColor,
                    onClick = { onSelected(type) },
                )
                Text(
                    modifier = Modifier,
                    text = label,
                    style = RLCardTextStyle(color).body(),
                )
            }
        }
    }
}

@Composable
private fun MapTypeToggleElement(
    modifier: Modifier = Modifier,
    painter: Painter,
    label: String,
    selected: Boolean,
    selectedColor: Color,
    onClick: () -> Unit,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        val contentShape = RoundedCornerShape(8.dp)
        Image(
            modifier = Modifier
                .clip(contentShape)
                .clickable(onClick = onClick)
                .then(
                    if (selected) {
                        Modifier.border(
                            4.dp,
                            selectedColor,
                            contentShape,
                        )
                    }
                    else {
                        // Unselected thumbnails add the empty Modifier, so then() leaves the chain
                        // unchanged and no border is drawn.
                        Modifier
                    }
                ),
            painter = painter,
            contentDescription = label,
        )
    }
}

@Preview
@Composable
private fun Preview() {
    val type = MapType.SATELLITE
    return MapTypeToggle(
        modifier = Modifier.aspectRatio(4.dp / 1.dp),
        selected = type,
        color = ThemeColors.Light,
        onSelected = {},
    )
}

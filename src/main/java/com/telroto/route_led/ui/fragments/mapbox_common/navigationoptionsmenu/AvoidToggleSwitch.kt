/*
 * Renders one tappable avoid option as an icon on a rounded tile with its name underneath, faded
 * when the option is off. The composable holds no state: the caller passes `enabled` and must flip
 * it in `onClick` and recompose for the look to change. Two previews show the same option on and
 * off.
 */
package com.telroto.route_led.ui.fragments.mapbox_common.navigationoptionsmenu

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.ui.RLColor
import app.ui.ThemeColors
import app.ui.components.Spacing
import com.telroto.route_led.R

@Composable
fun AvoidToggleSwitch(
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int,
    name: String,
    enabled: Boolean,
    color: ThemeColors,
    onClick: () -> Unit
) {
    // The click handler sits on the whole column, so tapping either the tile or the label calls
    // `onClick`.
    Column(
        modifier = modifier.clickable { onClick() },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // `graphicsLayer` comes after `background` in the chain, so the 0.3 alpha fades only the
        // inner image and the tile keeps its full color.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(8.dp))
                .background(RLColor.primaryColor())
                .graphicsLayer {
                    // Dim the icon when this option is not selected
                    if (!enabled) alpha = 0.3f
                }

        ) {
            // Padding is applied inside the 50dp size, so the drawn icon is 50dp minus twice
            // `mediumSpacing`. The name doubles as the accessibility description.
            Image(
                modifier = Modifier
                    .size(50.dp)
                    .padding(Spacing.mediumSpacing),
                painter = painterResource(iconRes),
                contentDescription = name
            )
        }

        // Text styling comes from the theme colors the caller passes in.
        Text(text = name, style = RLCardTextStyle(color).body())
    }
}

/**
 * Preview of the option in the on state.
 */
@Preview
@Composable
fun PreviewSelected() {
    AvoidToggleSwitch(
        modifier = Modifier,
        iconRes = R.drawable.mapbox_user_icon,
        name = "Motorways",
        enabled = true,
        color = ThemeColors.Light,
        onClick = {}
    )
}

/**
 * Same option in the off state, showing the faded icon.
 */
@Preview
@Composable
fun PreviewUnselected() {
    AvoidToggleSwitch(
        modifier = Modifier,
        iconRes = R.drawable.mapbox_user_icon,
        name = "Motorways",
        enabled = false,
        color = ThemeColors.Light,
        onClick = {}
    )
}

/*
 * Holds one shared composable lambda that draws the localized no-routes-for-your-wall message as
 * bold light-theme card text, padded horizontally by the list padding.
 */
package com.telroto.route_led.ui.fragments.notification_centre

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.telroto.route_led.R
import app.ui.ThemeColors
import app.ui.RLDimen
import com.telroto.route_led.ui.fragments.mapbox_common.navigationoptionsmenu.RLCardTextStyle

internal object NotificationCentreSingletons {
    /**
     * Because it is held in an object, every caller gets the same lambda instance rather than a
     * new one per composition; it can only be invoked inside a BoxScope.
     */
    val contentLambda : @Composable BoxScope.() -> Unit = {
        Text(
            text = stringResource(
                id = R.string.information_about_not_routes_found_for_your_wall
            ),
            modifier = Modifier.padding(
                horizontal = RLDimen.listPadding
            ),
            style = RLCardTextStyle(ThemeColors.Light).bodyBold()
        )
    }
}

/*
 * Builds the navigation header from the view model's speed, speed-limit and unit states, and
 * recomposes whenever any of them changes.
 */
package com.telroto.route_led.feature.navigation.ui.fragments.map_routes

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import indicators.ChangeYourRouteAlertBinding

@Composable
internal fun MapRoutesFragment.NavigationHeaderContent() {
    val currentSpeed by mapRoutesViewModel.speed.collectAsState()
    val speedLimit by mapRoutesViewModel.speedLimit.collectAsState()
    val unitType by mapRoutesViewModel.units.collectAsState()

    ChangeYourRouteAlertBinding(
        Modifier.fillMaxSize(),
        currentSpeed,
        unitType,
        speedLimit?.let {
            // With no known limit the flag is false; for example, speed 60 against limit 50 gives
            // true.
            currentSpeed > it
        } ?: false
    )
}

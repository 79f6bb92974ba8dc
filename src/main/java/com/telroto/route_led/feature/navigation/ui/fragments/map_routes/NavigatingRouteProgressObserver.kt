package com.telroto.route_led.feature.navigation.ui.fragments.map_routes

import com.mapbox.navigation.core.internal.extensions.flowNewRawLocation
import com.mapbox.navigation.utils.internal.toPoint
import kotlinx.coroutines.flow.first

/**
 * Passes the first raw location from navigation to the view model.
 */
internal suspend fun MapRoutesFragment.updateLocationFromNavigation() {
    // Takes one raw location, then stops collecting; later locations are not forwarded.
    val location = mapboxNavigation.flowNewRawLocation().first()
    mapRoutesViewModel.updateResumeRouteLastPoint(
        location.toPoint()
    )
}

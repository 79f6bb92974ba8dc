// Stand-in for the Mapbox Navigation SDK's routes observer (the SDK is not served here).
package com.mapbox.navigation.core.directions.session

import com.mapbox.navigation.base.route.NavigationRoute

fun interface RoutesObserver {
    fun onRoutesChanged(result: RoutesUpdatedResult)
}

class RoutesUpdatedResult internal constructor(
    val navigationRoutes: List<NavigationRoute>,
    val reason: String,
)

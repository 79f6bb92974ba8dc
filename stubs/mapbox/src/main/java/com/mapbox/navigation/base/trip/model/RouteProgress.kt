// Stand-in for the Mapbox Navigation SDK's RouteProgress (the SDK is not served here): how far along the route
// being navigated the last fix is, as the navigation stand-in measured it.
package com.mapbox.navigation.base.trip.model

import com.mapbox.navigation.base.route.NavigationRoute

class RouteProgress internal constructor(
    val navigationRoute: NavigationRoute,
    /** Metres left to the route's end. */
    val distanceRemaining: Float,
    /** Metres of the route behind the fix. */
    val distanceTraveled: Float,
    /** Seconds left at the stand-in's planning speed. */
    val durationRemaining: Double,
    /** Share of the route behind the fix, 0 to 1. */
    val fractionTraveled: Float,
    val currentState: RouteProgressState,
) {
    override fun toString(): String =
        "RouteProgress(traveled=$distanceTraveled, remaining=$distanceRemaining, fraction=$fractionTraveled, state=$currentState)"
}

enum class RouteProgressState { INITIALIZED, TRACKING, COMPLETE, OFF_ROUTE, UNCERTAIN }

package com.telroto.route_led.feature.navigation.ui.fragments.map_routes

import com.mapbox.navigation.base.trip.model.RouteLegProgress
import com.mapbox.navigation.core.arrival.ArrivalController

/**
 * Moves on to the next route leg only when the leg progress reports a non-null value.
 */
class RouteProgressFilter : ArrivalController {
    /**
     * Navigation stays on the current leg unless j() is non-null, which is what lets it advance.
     */
    override fun navigateNextRouteLeg(routeLegProgress: RouteLegProgress): Boolean {
        return routeLegProgress.upcomingStep != null
    }
}

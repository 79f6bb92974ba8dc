// Stand-in for the Mapbox Navigation SDK's ArrivalController (the SDK is not served here): asked, when a leg's
// waypoint is reached, whether navigation moves on to the next leg. The stand-in's routes have one leg.
package com.mapbox.navigation.core.arrival

import com.mapbox.navigation.base.trip.model.RouteLegProgress

interface ArrivalController {
    fun navigateNextRouteLeg(routeLegProgress: RouteLegProgress): Boolean
}

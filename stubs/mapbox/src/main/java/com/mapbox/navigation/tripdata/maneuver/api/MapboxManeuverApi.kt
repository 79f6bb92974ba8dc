// Stand-in for the Mapbox Navigation SDK's MapboxManeuverApi (the SDK is not served here): with no road network the
// route has one instruction, to follow it to its end, at the formatted distance remaining.
package com.mapbox.navigation.tripdata.maneuver.api

import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.ExpectedFactory
import com.mapbox.navigation.base.formatter.DistanceFormatter
import com.mapbox.navigation.base.trip.model.RouteProgress
import com.mapbox.navigation.base.trip.model.RouteProgressState
import com.mapbox.navigation.tripdata.maneuver.model.Maneuver
import com.mapbox.navigation.tripdata.maneuver.model.ManeuverError

class MapboxManeuverApi(private val distanceFormatter: DistanceFormatter) {
    fun getManeuvers(routeProgress: RouteProgress): Expected<ManeuverError, List<Maneuver>> {
        if (routeProgress.currentState == RouteProgressState.OFF_ROUTE) {
            return ExpectedFactory.createError(ManeuverError("Off route"))
        }
        val text = if (routeProgress.currentState == RouteProgressState.COMPLETE) "Arrive at your destination" else "Continue on the route"
        return ExpectedFactory.createValue(listOf(Maneuver(text, distanceFormatter.formatDistance(routeProgress.distanceRemaining.toDouble()))))
    }

    fun cancel() {}
}

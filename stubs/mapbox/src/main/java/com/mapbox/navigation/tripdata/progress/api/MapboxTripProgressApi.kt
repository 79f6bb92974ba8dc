// Stand-in for the Mapbox Navigation SDK's MapboxTripProgressApi (the SDK is not served here).
package com.mapbox.navigation.tripdata.progress.api

import com.mapbox.navigation.base.trip.model.RouteProgress
import com.mapbox.navigation.tripdata.progress.model.TripProgressUpdateFormatter
import com.mapbox.navigation.tripdata.progress.model.TripProgressUpdateValue

class MapboxTripProgressApi(private val formatter: TripProgressUpdateFormatter) {
    /**
     * currentLegTimeRemaining is filled with the whole route's time left here, where the SDK's API
     * takes the current leg's.
     */
    fun getTripProgress(routeProgress: RouteProgress): TripProgressUpdateValue =
        TripProgressUpdateValue(
            distanceRemaining = routeProgress.distanceRemaining.toDouble(),
            currentLegTimeRemaining = routeProgress.durationRemaining,
            estimatedTimeToArrival = System.currentTimeMillis() + (routeProgress.durationRemaining * 1000).toLong(),
            percentRouteTraveled = routeProgress.fractionTraveled.toDouble(),
            formatter = formatter,
        )
}

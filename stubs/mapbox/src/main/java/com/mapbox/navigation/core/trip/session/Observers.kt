// Stand-in for the Mapbox Navigation SDK's trip session observers and the matched location they get (the SDK is
// not served here).
package com.mapbox.navigation.core.trip.session

import com.mapbox.api.directions.v5.models.VoiceInstructions
import com.mapbox.common.location.Location
import com.mapbox.navigation.base.trip.model.RouteProgress

/** A fix as the trip session matched it: on the route (snapped to it) or, off it, as received. */
class LocationMatcherResult internal constructor(
    val enhancedLocation: Location,
    val keyPoints: List<Location>,
    val isOffRoad: Boolean,
)

interface LocationObserver {
    fun onNewRawLocation(rawLocation: Location)

    fun onNewLocationMatcherResult(locationMatcherResult: LocationMatcherResult)
}

fun interface RouteProgressObserver {
    fun onRouteProgressChanged(routeProgress: RouteProgress)
}

fun interface OffRouteObserver {
    fun onOffRouteStateChanged(offRoute: Boolean)
}

fun interface VoiceInstructionsObserver {
    fun onNewVoiceInstructions(voiceInstructions: VoiceInstructions)
}

// Stand-in for the Mapbox Navigation SDK's RouteLegProgress (the SDK is not served here): the progress along one
// leg of a route; the stand-in's routes have a single leg.
package com.mapbox.navigation.base.trip.model

class RouteLegProgress internal constructor(val legIndex: Int, val distanceRemaining: Float)

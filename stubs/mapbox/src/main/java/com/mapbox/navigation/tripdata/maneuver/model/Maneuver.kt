// Stand-in for the Mapbox Navigation SDK's maneuver model (the SDK is not served here): the next instruction, as
// text, and the distance to it already formatted.
package com.mapbox.navigation.tripdata.maneuver.model

class Maneuver internal constructor(val primaryText: String, val distanceRemaining: CharSequence) {
    override fun toString(): String = "$distanceRemaining $primaryText"
}

class ManeuverError internal constructor(val errorMessage: String?)

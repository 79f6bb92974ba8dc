// Stand-in for the Mapbox Navigation SDK's route arrow options and values (the SDK is not served here).
package com.mapbox.navigation.ui.maps.route.arrow.model

import android.content.Context
import com.mapbox.geojson.Point

class RouteArrowOptions private constructor() {
    class Builder(context: Context) {
        fun build(): RouteArrowOptions = RouteArrowOptions()
    }
}

/** Where the upcoming maneuver's arrow points: the stretch of route just ahead of the fix. */
class UpdateManeuverArrowValue internal constructor(val arrowShaft: List<Point>)

class InvalidPointError internal constructor(val errorMessage: String)

class ArrowVisibilityChangeValue internal constructor(val visible: Boolean)

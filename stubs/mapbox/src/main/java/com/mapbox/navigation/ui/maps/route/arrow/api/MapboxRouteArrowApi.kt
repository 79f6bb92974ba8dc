// Stand-in for the Mapbox Navigation SDK's MapboxRouteArrowApi and MapboxRouteArrowView (the SDK is not served
// here): the arrow is the next stretch of the route (its next point after the travelled distance); the view keeps it
// as the style's arrow layer (LAYER_ID).
package com.mapbox.navigation.ui.maps.route.arrow.api

import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.ExpectedFactory
import com.mapbox.maps.Style
import com.mapbox.navigation.base.trip.model.RouteProgress
import com.mapbox.navigation.ui.maps.route.arrow.model.ArrowVisibilityChangeValue
import com.mapbox.navigation.ui.maps.route.arrow.model.InvalidPointError
import com.mapbox.navigation.ui.maps.route.arrow.model.RouteArrowOptions
import com.mapbox.navigation.ui.maps.route.arrow.model.UpdateManeuverArrowValue
import com.mapbox.turf.TurfConstants
import com.mapbox.turf.TurfMeasurement

class MapboxRouteArrowApi {
    fun addUpcomingManeuverArrow(routeProgress: RouteProgress): Expected<InvalidPointError, UpdateManeuverArrowValue> {
        val points = routeProgress.navigationRoute.points
        var along = 0.0
        for (i in 0 until points.size - 1) {
            along += TurfMeasurement.distance(points[i], points[i + 1], TurfConstants.UNIT_METERS)
            if (along > routeProgress.distanceTraveled) {
                return ExpectedFactory.createValue(UpdateManeuverArrowValue(listOf(points[i], points[i + 1])))
            }
        }
        return ExpectedFactory.createError(InvalidPointError("No maneuver ahead"))
    }

    fun clearArrows(): ArrowVisibilityChangeValue = ArrowVisibilityChangeValue(false)
}

class MapboxRouteArrowView(val options: RouteArrowOptions) {
    fun renderManeuverUpdate(style: Style, expected: Expected<InvalidPointError, UpdateManeuverArrowValue>) {
        val value = expected.value
        if (value == null) style.layers.remove(LAYER_ID) else style.layers[LAYER_ID] = value.arrowShaft
    }

    fun render(style: Style, value: ArrowVisibilityChangeValue) {
        if (!value.visible) style.layers.remove(LAYER_ID)
    }

    companion object {
        const val LAYER_ID = "mapbox-navigation-arrow-layer"
    }
}

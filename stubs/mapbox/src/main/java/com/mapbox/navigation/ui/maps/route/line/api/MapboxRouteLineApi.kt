// Stand-in for the Mapbox Navigation SDK's MapboxRouteLineApi and MapboxRouteLineView (the SDK is not served here):
// the API turns routes and progress into values; the view keeps them as the style's route line layer
// (LAYER_ID: the points of each line, and how much of the primary one is travelled).
package com.mapbox.navigation.ui.maps.route.line.api

import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.ExpectedFactory
import com.mapbox.geojson.Point
import com.mapbox.maps.Style
import com.mapbox.navigation.base.route.NavigationRoute
import com.mapbox.navigation.base.trip.model.RouteProgress
import com.mapbox.navigation.core.routealternatives.AlternativeRouteMetadata
import com.mapbox.navigation.ui.maps.route.line.model.MapboxRouteLineApiOptions
import com.mapbox.navigation.ui.maps.route.line.model.MapboxRouteLineViewOptions
import com.mapbox.navigation.ui.maps.route.line.model.RouteLineClearValue
import com.mapbox.navigation.ui.maps.route.line.model.RouteLineError
import com.mapbox.navigation.ui.maps.route.line.model.RouteLineUpdateValue
import com.mapbox.navigation.ui.maps.route.line.model.RouteSetValue

class MapboxRouteLineApi(val options: MapboxRouteLineApiOptions) {
    private var primary: List<Point> = emptyList()

    fun setNavigationRoutes(
        routes: List<NavigationRoute>,
        alternativeRoutesMetadata: List<AlternativeRouteMetadata> = emptyList(),
        consumer: (Expected<RouteLineError, RouteSetValue>) -> Unit,
    ) {
        primary = routes.firstOrNull()?.points ?: emptyList()
        consumer(ExpectedFactory.createValue(RouteSetValue(routes.map { it.points })))
    }

    fun setNavigationRoutes(routes: List<NavigationRoute>, consumer: (Expected<RouteLineError, RouteSetValue>) -> Unit) =
        setNavigationRoutes(routes, emptyList(), consumer)

    fun updateWithRouteProgress(routeProgress: RouteProgress, consumer: (Expected<RouteLineError, RouteLineUpdateValue>) -> Unit) {
        consumer(ExpectedFactory.createValue(RouteLineUpdateValue(routeProgress.fractionTraveled.toDouble())))
    }

    /** The stand-in trims the line by route progress only; a puck position alone changes nothing. */
    fun updateTraveledRouteLine(point: Point): Expected<RouteLineError, RouteLineUpdateValue> =
        ExpectedFactory.createError(RouteLineError("The travelled line follows route progress"))

    fun clearRouteLine(consumer: (Expected<RouteLineError, RouteLineClearValue>) -> Unit) {
        primary = emptyList()
        consumer(ExpectedFactory.createValue(RouteLineClearValue()))
    }

    fun cancel() {}
}

class MapboxRouteLineView(val options: MapboxRouteLineViewOptions) {

    fun renderRouteDrawData(style: Style, expected: Expected<RouteLineError, RouteSetValue>) {
        expected.value?.let { style.layers[LAYER_ID] = RouteLineLayer(it.lines, 0.0) }
    }

    fun renderRouteLineUpdate(style: Style, expected: Expected<RouteLineError, RouteLineUpdateValue>) {
        val update = expected.value ?: return
        (style.layers[LAYER_ID] as? RouteLineLayer)?.let { style.layers[LAYER_ID] = RouteLineLayer(it.lines, update.traveledFraction) }
    }

    fun renderClearRouteLineValue(style: Style, expected: Expected<RouteLineError, RouteLineClearValue>) {
        if (expected.isValue) style.layers.remove(LAYER_ID)
    }

    fun cancel() {}

    /** What the route line layer holds. */
    data class RouteLineLayer(val lines: List<List<Point>>, val traveledFraction: Double)

    companion object {
        const val LAYER_ID = "mapbox-navigation-route-layer"
    }
}

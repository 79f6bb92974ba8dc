// Stand-in for the Mapbox Navigation SDK's route line options and values (the SDK is not served here): what the
// route line API hands its view to draw.
package com.mapbox.navigation.ui.maps.route.line.model

import android.content.Context
import com.mapbox.geojson.Point

class MapboxRouteLineApiOptions private constructor(val vanishingRouteLineEnabled: Boolean) {
    class Builder {
        private var vanishingRouteLineEnabled = false
        fun vanishingRouteLineEnabled(enabled: Boolean): Builder = apply { vanishingRouteLineEnabled = enabled }
        fun build(): MapboxRouteLineApiOptions = MapboxRouteLineApiOptions(vanishingRouteLineEnabled)
    }
}

class MapboxRouteLineViewOptions private constructor(
    val routeLineBelowLayerId: String?,
    val originWaypointIcon: Int?,
    val destinationWaypointIcon: Int?,
) {
    class Builder(context: Context) {
        private var routeLineBelowLayerId: String? = null
        private var originWaypointIcon: Int? = null
        private var destinationWaypointIcon: Int? = null
        fun routeLineBelowLayerId(layerId: String): Builder = apply { routeLineBelowLayerId = layerId }
        fun originWaypointIcon(icon: Int): Builder = apply { originWaypointIcon = icon }
        fun destinationWaypointIcon(icon: Int): Builder = apply { destinationWaypointIcon = icon }
        fun build(): MapboxRouteLineViewOptions = MapboxRouteLineViewOptions(routeLineBelowLayerId, originWaypointIcon, destinationWaypointIcon)
    }
}

/** The lines to draw: the primary route's points first. */
class RouteSetValue internal constructor(val lines: List<List<Point>>)

/** How much of the primary line has been travelled (0 to 1). */
class RouteLineUpdateValue internal constructor(val traveledFraction: Double)

class RouteLineClearValue internal constructor()

class RouteLineError internal constructor(val errorMessage: String)

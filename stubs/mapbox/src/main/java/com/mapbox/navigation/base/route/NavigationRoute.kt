// Stand-in for the Mapbox Navigation SDK's NavigationRoute (the SDK is not served here): a route the navigation
// stand-in built from the coordinates it was asked for, straight from one to the next (no road network); its length
// is measured with mapbox-sdk-turf. Members: those the app calls, and the geometry the stand-in itself works on.
package com.mapbox.navigation.base.route

import com.mapbox.api.directions.v5.models.RouteOptions
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.turf.TurfConstants
import com.mapbox.turf.TurfMeasurement

class NavigationRoute internal constructor(
    val id: String,
    val routeOptions: RouteOptions,
    /** The route's line, from its first coordinate to its last. */
    val points: List<Point>,
) {
    /** Length of the line in metres. */
    val distance: Double =
        if (points.size < 2) 0.0 else TurfMeasurement.length(LineString.fromLngLats(points), TurfConstants.UNIT_METERS)

    /** Expected duration in seconds, at [SPEED_MPS]. */
    val duration: Double get() = distance / SPEED_MPS

    override fun toString(): String = "NavigationRoute(id=$id, points=${points.size}, distance=$distance)"

    internal companion object {
        /** The speed the stand-in plans with: 30 mph. */
        const val SPEED_MPS = 13.4
    }
}

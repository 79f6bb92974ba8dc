// Stand-in for the Mapbox Navigation SDK's MapboxNavigationViewportDataSource (the SDK is not served here): works
// out the two camera frames the navigation camera moves between. Following: on the last matched fix at street zoom;
// overview: the centre of the route (or of the fix without one) at a zoom that takes in the route.
package com.mapbox.navigation.ui.maps.camera.data

import com.mapbox.common.location.Location
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapboxMap
import com.mapbox.navigation.base.route.NavigationRoute
import com.mapbox.navigation.base.trip.model.RouteProgress

class MapboxNavigationViewportDataSource(private val mapboxMap: MapboxMap) {
    val options = ViewportDataSourceOptions()
    var followingPadding: EdgeInsets = EdgeInsets(0.0, 0.0, 0.0, 0.0)
    var overviewPadding: EdgeInsets = EdgeInsets(0.0, 0.0, 0.0, 0.0)

    private var location: Location? = null
    private var route: NavigationRoute? = null

    /** The frames from the last [evaluate]. */
    var followingCamera: CameraOptions = CameraOptions.Builder().build()
        private set
    var overviewCamera: CameraOptions = CameraOptions.Builder().build()
        private set

    fun onLocationChanged(location: Location) { this.location = location }
    fun onRouteChanged(route: NavigationRoute) { this.route = route }
    fun onRouteProgressChanged(routeProgress: RouteProgress) { this.route = routeProgress.navigationRoute }
    fun clearRouteData() { route = null }

    fun evaluate() {
        val here = location?.let { Point.fromLngLat(it.longitude, it.latitude) }
        followingCamera = CameraOptions.Builder().center(here).zoom(16.5).pitch(45.0).padding(followingPadding).build()
        val points = route?.points
        overviewCamera = if (points.isNullOrEmpty()) {
            CameraOptions.Builder().center(here).zoom(13.0).pitch(0.0).padding(overviewPadding).build()
        } else {
            val lat = (points.minOf { it.latitude() } + points.maxOf { it.latitude() }) / 2
            val lng = (points.minOf { it.longitude() } + points.maxOf { it.longitude() }) / 2
            val span = maxOf(points.maxOf { it.latitude() } - points.minOf { it.latitude() }, points.maxOf { it.longitude() } - points.minOf { it.longitude() })
            val zoom = if (span <= 0.0) 16.0 else (Math.log(360.0 / span) / Math.log(2.0)).coerceIn(2.0, 16.0)
            CameraOptions.Builder().center(Point.fromLngLat(lng, lat)).zoom(zoom).pitch(0.0).bearing(0.0).padding(overviewPadding).build()
        }
    }
}

class ViewportDataSourceOptions internal constructor() {
    val followingFrameOptions = FollowingFrameOptions()
}

class FollowingFrameOptions internal constructor() {
    var zoomUpdatesAllowed: Boolean = true
    val bearingSmoothing = Toggle()
    val pitchNearManeuvers = Toggle()

    class Toggle internal constructor() {
        var enabled: Boolean = true
    }
}

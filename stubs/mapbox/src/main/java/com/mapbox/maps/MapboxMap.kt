// Stand-in for the Mapbox Maps SDK's MapboxMap (the renderer is not served here): holds the loaded style and the
// camera. The standard style is loaded when the map is made, as the SDK's MapView does.
package com.mapbox.maps

import com.mapbox.geojson.Point

class MapboxMap internal constructor() {
    /** The loaded style; the stand-in loads each style at once. */
    var style: Style? = Style(Style.STANDARD)
        private set

    /** Where the camera is. */
    var cameraState: CameraState = CameraState(Point.fromLngLat(-0.1276, 51.5072), 11.0, 0.0, 0.0)
        private set

    fun loadStyle(styleUri: String, onStyleLoaded: Style.OnStyleLoaded? = null) {
        val loaded = Style(styleUri)
        style = loaded
        onStyleLoaded?.onStyleLoaded(loaded)
    }

    fun getStyle(onStyleLoaded: Style.OnStyleLoaded) {
        style?.let { onStyleLoaded.onStyleLoaded(it) }
    }

    /**
     * Camera options that show all of [coordinates]: centred on their bounding box, at the zoom at which the box's
     * larger side spans the map's 512 px world tile less [padding] (the stand-in's map is 512 px square), never above
     * [maxZoom]; [camera]'s bearing and pitch are kept.
     */
    fun cameraForCoordinates(
        coordinates: List<Point>,
        camera: CameraOptions,
        padding: EdgeInsets?,
        maxZoom: Double?,
        offset: ScreenCoordinate?,
        result: (CameraOptions) -> Unit,
    ) {
        if (coordinates.isEmpty()) return
        val west = coordinates.minOf { it.longitude() }
        val east = coordinates.maxOf { it.longitude() }
        val south = coordinates.minOf { it.latitude() }
        val north = coordinates.maxOf { it.latitude() }
        val size = 512.0 - (padding?.let { maxOf(it.left + it.right, it.top + it.bottom) } ?: 0.0)
        val span = maxOf(east - west, (north - south) / Math.cos(Math.toRadians((north + south) / 2)), 1e-6)
        val zoom = minOf(Math.log(size.coerceAtLeast(64.0) / 512.0 * 360.0 / span) / Math.log(2.0), maxZoom ?: 22.0)
        result(
            CameraOptions.Builder()
                .center(Point.fromLngLat((west + east) / 2, (south + north) / 2))
                .zoom(zoom)
                .bearing(camera.bearing)
                .pitch(camera.pitch)
                .build()
        )
    }

    fun setCamera(options: CameraOptions) {
        cameraState = CameraState(
            options.center ?: cameraState.center,
            options.zoom ?: cameraState.zoom,
            options.bearing ?: cameraState.bearing,
            options.pitch ?: cameraState.pitch,
        )
    }
}

class CameraState(val center: Point, val zoom: Double, val bearing: Double, val pitch: Double) {
    override fun toString(): String = "CameraState(center=${center.latitude()},${center.longitude()}, zoom=$zoom, bearing=$bearing, pitch=$pitch)"
}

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

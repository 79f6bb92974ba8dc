// Stand-in for the Mapbox Maps SDK's CameraOptions and EdgeInsets (the renderer is not served here).
package com.mapbox.maps

import com.mapbox.geojson.Point

class CameraOptions private constructor(
    val center: Point?,
    val zoom: Double?,
    val bearing: Double?,
    val pitch: Double?,
    val padding: EdgeInsets?,
) {
    class Builder {
        private var center: Point? = null
        private var zoom: Double? = null
        private var bearing: Double? = null
        private var pitch: Double? = null
        private var padding: EdgeInsets? = null

        fun center(center: Point?): Builder = apply { this.center = center }
        fun zoom(zoom: Double?): Builder = apply { this.zoom = zoom }
        fun bearing(bearing: Double?): Builder = apply { this.bearing = bearing }
        fun pitch(pitch: Double?): Builder = apply { this.pitch = pitch }
        fun padding(padding: EdgeInsets?): Builder = apply { this.padding = padding }
        fun build(): CameraOptions = CameraOptions(center, zoom, bearing, pitch, padding)
    }
}

class EdgeInsets(val top: Double, val left: Double, val bottom: Double, val right: Double)

/** A point on the map view, in pixels from its top left corner. */
class ScreenCoordinate(val x: Double, val y: Double)

// Stand-in for the Mapbox Maps SDK's camera animations plugin (the renderer is not served here): camera moves are
// applied to the map at once, zoom changes are reported to the zoom listeners.
package com.mapbox.maps.plugin.animation

import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap

class CameraAnimationsPlugin internal constructor(private val mapboxMap: MapboxMap) {
    private val zoomListeners = LinkedHashSet<(Double) -> Unit>()
    private val lifecycleListeners = LinkedHashSet<CameraAnimationsLifecycleListener>()

    fun easeTo(cameraOptions: CameraOptions, animationOptions: MapAnimationOptions? = null) {
        val zoomBefore = mapboxMap.cameraState.zoom
        mapboxMap.setCamera(cameraOptions)
        val zoom = mapboxMap.cameraState.zoom
        if (zoom != zoomBefore) zoomListeners.toList().forEach { it(zoom) }
    }

    fun addCameraZoomChangeListener(listener: (Double) -> Unit) {
        zoomListeners.add(listener)
    }

    fun addCameraAnimationsLifecycleListener(listener: CameraAnimationsLifecycleListener) {
        lifecycleListeners.add(listener)
    }
}

val MapView.camera: CameraAnimationsPlugin get() = cameraPlugin

/** Told of camera animations (the SDK's listener; the stand-in runs none). */
interface CameraAnimationsLifecycleListener

class MapAnimationOptions private constructor(val duration: Long?) {
    class Builder {
        private var duration: Long? = null
        fun duration(duration: Long): Builder = apply { this.duration = duration }
        fun build(): MapAnimationOptions = MapAnimationOptions(duration)
    }
}

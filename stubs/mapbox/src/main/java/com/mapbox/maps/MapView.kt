// Stand-in for the Mapbox Maps SDK's MapView (the renderer is not served here): a plain view that keeps its map
// (style, camera and the layers drawn on it) and its location and camera plugins, and draws nothing.
package com.mapbox.maps

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.mapbox.maps.plugin.animation.CameraAnimationsPlugin
import com.mapbox.maps.plugin.locationcomponent.LocationComponentPlugin

class MapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    val mapboxMap: MapboxMap = MapboxMap()

    internal val cameraPlugin = CameraAnimationsPlugin(mapboxMap)
    internal val locationPlugin = LocationComponentPlugin()

    @Deprecated("The SDK's older accessor", ReplaceWith("mapboxMap"))
    fun getMapboxMapDeprecated(): MapboxMap = mapboxMap
}

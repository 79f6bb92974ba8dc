// Stand-in for the Mapbox Maps SDK's Style (the renderer is not served here): the style's URI, its import
// configuration and the layers and images added to it, kept by id.
package com.mapbox.maps

import com.mapbox.bindgen.Value

class Style internal constructor(val styleURI: String) {
    /** The style imports' configuration: import id to property to value. */
    val importConfig: MutableMap<String, MutableMap<String, Value>> = LinkedHashMap()

    fun setStyleImportConfigProperty(importId: String, config: String, value: Value) {
        importConfig.getOrPut(importId) { LinkedHashMap() }[config] = value
    }

    /** Layers added to the style (route lines, arrows, markers), by id: what each one shows. */
    val layers: MutableMap<String, Any> = LinkedHashMap()

    /** Images added to the style (marker pins), by image id. */
    val images: MutableMap<String, android.graphics.Bitmap> = LinkedHashMap()

    fun hasStyleImage(imageId: String): Boolean = images.containsKey(imageId)

    fun addImage(imageId: String, bitmap: android.graphics.Bitmap) {
        images[imageId] = bitmap
    }

    /** Sources added to the style (marker GeoJSON), by id. */
    val sources: MutableMap<String, Any> = LinkedHashMap()

    fun interface OnStyleLoaded {
        fun onStyleLoaded(style: Style)
    }

    companion object {
        const val STANDARD = "mapbox://styles/mapbox/standard"
        const val STANDARD_SATELLITE = "mapbox://styles/mapbox/standard-satellite"
    }
}

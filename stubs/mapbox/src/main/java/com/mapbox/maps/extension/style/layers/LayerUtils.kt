// Stand-in for the Mapbox style DSL's layer extensions on Style: layers kept in Style.layers by id.
package com.mapbox.maps.extension.style.layers

import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer

fun Style.addLayer(layer: SymbolLayer) {
    layers[layer.layerId] = layer
}

inline fun <reified T> Style.getLayerAs(layerId: String): T? = layers[layerId] as? T

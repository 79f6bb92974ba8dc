// Stand-in for the Mapbox style DSL's symbol layer: the source it draws and the icon properties set on it.
package com.mapbox.maps.extension.style.layers.generated

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor

class SymbolLayer(val layerId: String, val sourceId: String) {
    var iconImage: Expression? = null
        private set
    var iconAnchor: IconAnchor? = null
        private set
    var iconAllowOverlap: Boolean? = null
        private set

    fun iconImage(iconImage: Expression): SymbolLayer = apply { this.iconImage = iconImage }

    fun iconAnchor(iconAnchor: IconAnchor): SymbolLayer = apply { this.iconAnchor = iconAnchor }

    fun iconAllowOverlap(iconAllowOverlap: Boolean): SymbolLayer = apply { this.iconAllowOverlap = iconAllowOverlap }
}

fun symbolLayer(layerId: String, sourceId: String, block: SymbolLayer.() -> Unit): SymbolLayer =
    SymbolLayer(layerId, sourceId).apply(block)

// Stand-in for the Mapbox style DSL's icon anchor property values.
package com.mapbox.maps.extension.style.layers.properties.generated

enum class IconAnchor {
    CENTER,
    LEFT,
    RIGHT,
    TOP,
    BOTTOM,
    TOP_LEFT,
    TOP_RIGHT,
    BOTTOM_LEFT,
    BOTTOM_RIGHT
}

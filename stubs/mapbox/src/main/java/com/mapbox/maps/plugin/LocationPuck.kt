// Stand-in for the Mapbox Maps SDK's location pucks (the renderer is not served here): which images the puck uses.
package com.mapbox.maps.plugin

import com.mapbox.maps.ImageHolder

sealed class LocationPuck

data class LocationPuck2D(
    val topImage: ImageHolder? = null,
    val bearingImage: ImageHolder? = null,
    val shadowImage: ImageHolder? = null,
) : LocationPuck()

enum class PuckBearing { HEADING, COURSE }

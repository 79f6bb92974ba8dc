// Stand-in for the Mapbox Maps SDK's ImageHolder (the renderer is not served here): an image by drawable id.
package com.mapbox.maps

class ImageHolder private constructor(val drawableId: Int?) {
    companion object {
        fun from(drawableId: Int): ImageHolder = ImageHolder(drawableId)
    }
}

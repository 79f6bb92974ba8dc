// Stand-in for the Mapbox Navigation SDK's NavigationCameraTransitionOptions (the SDK is not served here).
package com.mapbox.navigation.ui.maps.camera.transition

class NavigationCameraTransitionOptions private constructor(val maxDuration: Long) {
    class Builder {
        private var maxDuration = 1000L
        fun maxDuration(maxDuration: Long): Builder = apply { this.maxDuration = maxDuration }
        fun build(): NavigationCameraTransitionOptions = NavigationCameraTransitionOptions(maxDuration)
    }
}

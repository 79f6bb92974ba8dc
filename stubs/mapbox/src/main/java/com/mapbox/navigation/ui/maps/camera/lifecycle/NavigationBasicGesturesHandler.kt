// Stand-in for the Mapbox Navigation SDK's NavigationBasicGesturesHandler (the SDK is not served here): in the SDK
// a user's map gesture puts the navigation camera in idle; the stand-in map takes no gestures.
package com.mapbox.navigation.ui.maps.camera.lifecycle

import com.mapbox.maps.plugin.animation.CameraAnimationsLifecycleListener
import com.mapbox.navigation.ui.maps.camera.NavigationCamera

class NavigationBasicGesturesHandler(val navigationCamera: NavigationCamera) : CameraAnimationsLifecycleListener

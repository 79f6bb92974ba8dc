// Stand-in for the Mapbox Navigation SDK's NavigationCamera (the SDK is not served here): moves the map's camera to
// the viewport data source's following or overview frame at once (through the camera plugin), and tells its
// observers the state it is in.
package com.mapbox.navigation.ui.maps.camera

import com.mapbox.maps.MapboxMap
import com.mapbox.maps.plugin.animation.CameraAnimationsPlugin
import com.mapbox.navigation.ui.maps.camera.data.MapboxNavigationViewportDataSource
import com.mapbox.navigation.ui.maps.camera.state.NavigationCameraState
import com.mapbox.navigation.ui.maps.camera.state.NavigationCameraStateChangedObserver
import com.mapbox.navigation.ui.maps.camera.transition.NavigationCameraTransitionOptions

class NavigationCamera(
    private val mapboxMap: MapboxMap,
    private val cameraPlugin: CameraAnimationsPlugin,
    private val viewportDataSource: MapboxNavigationViewportDataSource,
) {
    var state: NavigationCameraState = NavigationCameraState.IDLE
        private set

    private val observers = LinkedHashSet<NavigationCameraStateChangedObserver>()

    fun requestNavigationCameraToFollowing(stateTransitionOptions: NavigationCameraTransitionOptions? = null) {
        cameraPlugin.easeTo(viewportDataSource.followingCamera)
        setState(NavigationCameraState.FOLLOWING)
    }

    fun requestNavigationCameraToOverview(stateTransitionOptions: NavigationCameraTransitionOptions? = null) {
        cameraPlugin.easeTo(viewportDataSource.overviewCamera)
        setState(NavigationCameraState.OVERVIEW)
    }

    fun requestNavigationCameraToIdle() = setState(NavigationCameraState.IDLE)

    fun registerNavigationCameraStateChangeObserver(observer: NavigationCameraStateChangedObserver) {
        observers.add(observer)
        observer.onNavigationCameraStateChanged(state)
    }

    fun unregisterNavigationCameraStateChangeObserver(observer: NavigationCameraStateChangedObserver) {
        observers.remove(observer)
    }

    private fun setState(newState: NavigationCameraState) {
        if (newState == state) return
        state = newState
        observers.toList().forEach { it.onNavigationCameraStateChanged(newState) }
    }
}

// Stand-in for the Mapbox Navigation SDK's MapboxNavigationProvider (the SDK is not served here): holds the one
// MapboxNavigation of the process.
package com.mapbox.navigation.core

import com.mapbox.navigation.base.options.NavigationOptions

object MapboxNavigationProvider {
    private var instance: MapboxNavigation? = null

    fun create(navigationOptions: NavigationOptions): MapboxNavigation {
        instance?.onDestroy()
        return MapboxNavigation(navigationOptions).also { instance = it }
    }

    fun retrieve(): MapboxNavigation = instance ?: throw RuntimeException("Need to create MapboxNavigation before using it.")

    fun isCreated(): Boolean = instance != null

    fun destroy() {
        instance?.onDestroy()
        instance = null
    }
}

// Stand-in for the Mapbox Navigation SDK's map matching callback and results (the SDK is not served here).
package com.mapbox.navigation.core.mapmatching

import com.mapbox.navigation.base.route.NavigationRoute

interface MapMatchingAPICallback {
    fun success(result: MapMatchingSuccessfulResult)

    fun failure(failure: MapMatchingFailure)

    fun onCancel()
}

class MapMatchingSuccessfulResult(val navigationRoutes: List<NavigationRoute>)

class MapMatchingFailure(val message: String)

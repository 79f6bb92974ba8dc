// Stand-in for the Mapbox Navigation SDK's NavigationRouterCallback (the SDK is not served here).
package com.mapbox.navigation.base.route

import com.mapbox.api.directions.v5.models.RouteOptions

interface NavigationRouterCallback {
    fun onRoutesReady(routes: List<NavigationRoute>, routerOrigin: String)

    fun onFailure(reasons: List<RouterFailure>, routeOptions: RouteOptions)

    fun onCanceled(routeOptions: RouteOptions, routerOrigin: String)
}

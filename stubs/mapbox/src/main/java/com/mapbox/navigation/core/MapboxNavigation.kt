// Stand-in for the Mapbox Navigation SDK's MapboxNavigation (the SDK is not served here). It has no road network:
// a route request or a map matching request is answered with one route straight through the requested coordinates,
// in their order (length by mapbox-sdk-turf); fewer than two coordinates find no route. Answers come on the main
// thread, as the SDK's do. Members: those the app calls.
package com.mapbox.navigation.core

import android.os.Handler
import android.os.Looper
import com.mapbox.api.directions.v5.models.RouteOptions
import com.mapbox.navigation.base.options.NavigationOptions
import com.mapbox.navigation.base.route.NavigationRoute
import com.mapbox.navigation.base.route.NavigationRouterCallback
import com.mapbox.navigation.base.route.RouterFailure
import com.mapbox.navigation.core.mapmatching.MapMatchingAPICallback
import com.mapbox.navigation.core.mapmatching.MapMatchingFailure
import com.mapbox.navigation.core.mapmatching.MapMatchingOptions
import com.mapbox.navigation.core.mapmatching.MapMatchingSuccessfulResult

class MapboxNavigation internal constructor(val navigationOptions: NavigationOptions) {
    private val mainHandler = Handler(Looper.getMainLooper())
    private var nextRequestId = 1L
    private var nextRouteId = 1

    /** The routes being navigated, primary first (set by [setNavigationRoutes]). */
    private var routes: List<NavigationRoute> = emptyList()

    /** Answers with a route through [routeOptions]' coordinates; fewer than two give "No route found". */
    fun requestRoutes(routeOptions: RouteOptions, callback: NavigationRouterCallback): Long {
        val requestId = nextRequestId++
        val points = routeOptions.coordinates()
        mainHandler.post {
            if (points.size < 2) {
                callback.onFailure(listOf(RouterFailure("No route found")), routeOptions)
            } else {
                callback.onRoutesReady(listOf(NavigationRoute("route-${nextRouteId++}", routeOptions, points)), ROUTER_ORIGIN)
            }
        }
        return requestId
    }

    /** Answers with one route through the options' coordinates, or a failure for fewer than two. */
    fun requestMapMatching(options: MapMatchingOptions, callback: MapMatchingAPICallback): Long {
        val requestId = nextRequestId++
        val points = options.coordinates
        mainHandler.post {
            if (points.size < 2) {
                callback.failure(MapMatchingFailure("No matching found"))
            } else {
                val routeOptions = RouteOptions.builder()
                    .baseUrl("https://api.mapbox.com")
                    .user("mapbox")
                    .profile(options.profile ?: "driving")
                    .coordinates(points)
                    .accessToken("")
                    .requestUuid("map-matching-$requestId")
                    .language(options.language ?: "en")
                    .build()
                callback.success(MapMatchingSuccessfulResult(listOf(NavigationRoute("route-${nextRouteId++}", routeOptions, points))))
            }
        }
        return requestId
    }

    fun setNavigationRoutes(routes: List<NavigationRoute>) {
        this.routes = routes
    }

    fun getNavigationRoutes(): List<NavigationRoute> = routes

    internal fun onDestroy() {
        mainHandler.removeCallbacksAndMessages(null)
    }

    private companion object {
        const val ROUTER_ORIGIN = "offline"
    }
}

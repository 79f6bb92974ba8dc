/*
 * Outcome of a route request as a closed hierarchy: Success with routes, or a Failure that is
 * either no valid route or a wrapped, possibly null, exception, each with a short toString for
 * logs.
 */
package com.telroto.route_led.feature.navigation.data.repository

import com.mapbox.navigation.base.route.NavigationRoute

sealed interface RouteResult {
    sealed interface Failure : RouteResult {
        data object NoValidRouteFailure : Failure {
            override fun toString(): String = "NoValidRoute"
        }
        data class ExceptionFailure(val exception: Throwable?) : Failure {
            override fun toString(): String = "Exception(exception=$exception)"
        }
    }
    data class Success(val routes: List<NavigationRoute>) : RouteResult {
        override fun toString(): String = "Success(navigationRoutes=$routes)"
    }
}

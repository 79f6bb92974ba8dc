/*
 * Computes the radius for an offline download: the largest distance that maxRouteDistance finds
 * for the coordinates, plus a margin.
 */
package com.telroto.route_led.service.offlinemaps

import com.telroto.route_led.common.data.model.RouteCoordinate
import geo.maxRouteDistance
import testing.model.TestRoute

const val DEFAULT_RADIUS = 5_000.0

fun routeRadius(
    routeCoordinates: List<RouteCoordinate>,
    radius: Double = DEFAULT_RADIUS
): Double {
    val maxRadius = maxRouteDistance(routeCoordinates)
    return maxRadius + radius
}

fun testRoutesRadius(
    testRoutes: List<TestRoute>,
    radius: Double = DEFAULT_RADIUS
): Double {
    // Flattening all routes into one list makes the radius cover them together. If
    // maxRouteDistance returns 12,000, the default result is 17,000.
    val routeCoordinates = testRoutes.flatMap { it.routeCoordinates }
    return routeRadius(routeCoordinates, radius)
}

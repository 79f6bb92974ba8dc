package com.telroto.route_led.common.data.model

/**
 * One point of a test route, in degrees.
 */
data class RouteCoordinate(
    val lat: Double,
    val lon: Double,
)

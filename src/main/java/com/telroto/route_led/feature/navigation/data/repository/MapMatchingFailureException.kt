/*
 * Raised when a map-matching request fails or is cancelled.
 */
package com.telroto.route_led.feature.navigation.data.repository

internal class MapMatchingFailureException(message: String = "Map matching failed") : Exception(message)

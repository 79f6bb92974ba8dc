package com.telroto.route_led.feature.navigation.ui.fragments.map_routes

/**
 * Intentionally does nothing.
 */
internal suspend fun MapRoutesFragment.navigatingOffRouteCountDown() {
}

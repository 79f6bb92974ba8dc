/*
 * Trims route waypoints that lie near a location, working from either the first or the last
 * waypoint of the list. Waypoints within the configured range are removed one at a time. This
 * stops when the next waypoint at that end is farther away or the list is empty.
 */
package com.telroto.route_led.utils.extensions

import com.telroto.route_led.R
import com.telroto.route_led.RouteLedApplication
import com.telroto.route_led.common.data.model.RouteCoordinate
import geo.AddressGeocoder
import geo.AppLogger

private fun MutableList<RouteCoordinate>.removeNearbyWaypoints(location: RouteCoordinate, route: PartOfRoute) {
    if (this.isEmpty()) return

    val selectedWaypoint = if (route == PartOfRoute.START) this.first() else this.last()

    // The range is read from resources again on each step. A waypoint exactly at the range
    // distance is also removed.
    if (AddressGeocoder.distanceMeters(
            location.lat,
            location.lon,
            selectedWaypoint.lat,
            selectedWaypoint.lon
        ) <= RouteLedApplication.getInstance().resources.getInteger(R.integer.remove_coordinate_range_meters)) {
        AppLogger.logDebug(
            "Removing waypoint: ${selectedWaypoint.lat}, ${selectedWaypoint.lon}",
            logTag
        )
        this.remove(selectedWaypoint)

        // Recursively call until next waypoint is outside range
        this.removeNearbyWaypoints(location, route)
    }
}

fun MutableList<RouteCoordinate>.trimRouteEnd(userLocation: RouteCoordinate) {
    this.removeNearbyWaypoints(userLocation, PartOfRoute.END)
}

fun MutableList<RouteCoordinate>.trimRouteStart(userLocation: RouteCoordinate) {
    this.removeNearbyWaypoints(userLocation, PartOfRoute.START)
}

private const val logTag: String = "RouteCoordinate"

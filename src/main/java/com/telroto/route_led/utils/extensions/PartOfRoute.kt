package com.telroto.route_led.utils.extensions

/** Which end of a route's waypoint list [trimRouteStart]/[trimRouteEnd] drop from. */
enum class PartOfRoute {
    START,
    END
}

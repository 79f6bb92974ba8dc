package com.telroto.route_led.feature.navigation.ui.fragments

/** Where the map's camera is asked to be: on the whole route, or following the user. */
enum class NavigationCameraMode {
    OVERVIEW,
    FOLLOWING,
}

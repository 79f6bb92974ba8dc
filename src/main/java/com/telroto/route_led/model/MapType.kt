package com.telroto.route_led.model

/** The map styles of the navigation options menu; stored by constant name (NavigationSettingsKeys.MAP_TYPE_KEY). */
enum class MapType {
    STANDARD,
    STANDARD_3D,
    SATELLITE,
}

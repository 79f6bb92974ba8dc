package com.telroto.route_led.model

/** The units distances are shown and spoken in; stored by constant name (NavigationSettingsKeys.DISTANCE_UNITS_KEY). */
enum class DistanceUnits {
    MILES,
    KM,
}

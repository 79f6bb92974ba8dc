package com.telroto.route_led.model

/**
 * The operating system an app-info request comes from.
 */
enum class AppOsType {
    ANDROID,
}

package com.telroto.route_led.common.data.model

/**
 * Status of a test centre or test route, stored and sent by name.
 */
enum class EntityStatus {
    ENABLED,
    DISABLED,
    ARCHIVED,
}

package com.telroto.route_led.repositories.navigation_settings

import com.telroto.route_led.model.MapType
import kotlinx.coroutines.flow.FlowCollector

// Emits the default value when the upstream flow fails.
suspend fun FlowCollector<MapType>.emitFallback(
    default: MapType,
    cause: Throwable
) {
    // Every upstream failure yields the same default, whatever its cause.
    emit(default)
}

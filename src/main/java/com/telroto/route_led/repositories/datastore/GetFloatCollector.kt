/*
 * Turns each incoming Preferences snapshot into a single Float value that is passed downstream.
 */
package com.telroto.route_led.repositories.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

private class GetFloatCollector<T>(
    private val collector: FlowCollector<Float>,
    private val key: Preferences.Key<Float>,
    private val default: Float,
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        // When key is missing, default is emitted, so the output is never null.
        collector.emit(value[key] ?: default)
    }
}

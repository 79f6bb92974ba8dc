/*
 * Reads one Int setting from every Preferences snapshot and emits it to the wrapped collector.
 */
package com.telroto.route_led.repositories.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

private class GetIntCollector<T>(
    private val collector: FlowCollector<Int>,
    private val key: Preferences.Key<Int>,
    private val default: Int,
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        // A missing key falls back to default.
        collector.emit(value[key] ?: default)
    }
}

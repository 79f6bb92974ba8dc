/*
 * Maps each Preferences snapshot to one Double setting and forwards it to the downstream
 * collector.
 */
package com.telroto.route_led.repositories.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

private class GetDoubleCollector<T>(
    private val collector: FlowCollector<Double>,
    private val key: Preferences.Key<Double>,
    private val default: Double,
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        // An absent key forwards default, so downstream never sees null.
        collector.emit(value[key] ?: default)
    }
}

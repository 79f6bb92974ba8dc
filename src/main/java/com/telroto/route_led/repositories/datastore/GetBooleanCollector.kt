/*
 * Turns each Preferences snapshot from the source flow into one Boolean setting and emits it to
 * the wrapped collector.
 */
package com.telroto.route_led.repositories.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

private class GetBooleanCollector<T>(
    private val collector: FlowCollector<Boolean>,
    private val key: Preferences.Key<Boolean>,
    private val default: Boolean,
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        // An absent key emits default instead of null.
        collector.emit(value[key] ?: default)
    }
}

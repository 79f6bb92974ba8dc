/*
 * Unwraps each Preferences snapshot into the string set under key, falling back to defaultValue,
 * and emits it downstream.
 */
package com.telroto.route_led.repositories.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class StringSetPreferenceCollector<T>(
    val collector: FlowCollector<Set<String>>,
    val key: Preferences.Key<Set<String>>,
    val defaultValue: Set<String>
) : FlowCollector<T>
{

    override suspend fun emit(value: T)
    {
        // The cast throws for non-Preferences input.
        collector.emit(
            ((value as Preferences)[key] ?: defaultValue)
        )
    }
}

/*
 * Forwards, for each Preferences snapshot it receives, the Long stored under key to the wrapped
 * collector.
 */
package com.telroto.route_led.repositories.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class LongPreferenceCollector<T>(
    val collector: FlowCollector<Long>,
    val key: Preferences.Key<Long>,
    val defaultValue: Long
) : FlowCollector<T>
{

    override suspend fun emit(value: T)
    {
        // An absent key emits defaultValue; a non-Preferences value throws on the cast.
        collector.emit(
            ((value as Preferences)[key] ?: defaultValue)
        )
    }
}

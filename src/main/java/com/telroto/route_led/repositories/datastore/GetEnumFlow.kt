/*
 * Presents a Preferences flow as a Flow of enum values: each collect call starts a new collection
 * of the source and decodes every snapshot through GetEnumCollector.
 */
package com.telroto.route_led.repositories.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class GetEnumFlow<T: Enum<T>>(
    private val flow: Flow<Preferences>,
    private val key: Preferences.Key<String>,
    private val default: T,
) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        flow.collect(GetEnumCollector(collector, key, default))
    }
}

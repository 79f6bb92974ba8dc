/*
 * Turns each Preferences snapshot into a MapType parsed from the string stored under key. It emits
 * for every snapshot, even when the value is unchanged.
 */
package com.telroto.route_led.repositories.navigation_settings

import androidx.datastore.preferences.core.Preferences
import com.telroto.route_led.model.MapType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NavigationSettingsMapTypeFlow(
    private val source: Flow<Preferences>,
    private val key: Preferences.Key<String>,
    private val default: MapType
) : Flow<MapType> {
    suspend override fun collect(collector: FlowCollector<MapType>) {
        source.collect { prefs ->
            // Unknown stored names fall back to the default value
            val emit = try {
                // Missing keys parse the default's own name, and names matching no constant throw
                // and are replaced by default.
                MapType.valueOf(prefs[key] ?: default.name)
            } catch (e: IllegalArgumentException) {
                default
            }

            collector.emit(emit)
        }
    }
}

/*
 * Turns each Preferences snapshot into an enum constant stored under key as its name string, and
 * emits one constant per snapshot to the wrapped collector.
 */
package com.telroto.route_led.repositories.datastore

import androidx.datastore.preferences.core.Preferences
import kotlin.jvm.declaringJavaClass
import kotlinx.coroutines.flow.FlowCollector

internal class GetEnumCollector<T: Enum<T>>(
    private val collector: FlowCollector<T>,
    private val key: Preferences.Key<String>,
    private val default: T,
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        // Stored names that no longer match a constant fall back to the default
        collector.emit(
            value[key]
                ?.let {
                    try {
                        // declaringJavaClass gives the enum class even for constants with bodies,
                        // so the exact, case-sensitive name lookup runs against the right type.
                        java.lang.Enum.valueOf(default.declaringJavaClass, it)
                    } catch (e: IllegalArgumentException) {
                        null
                    }
                }
                ?: default
        )
    }
}

/*
 * Gives typed read and write access to one preferences DataStore, kept in the file
 * "user_preferences" and reached through Context.dataStore. Each getter turns a string name into a
 * typed key and maps the store's data flow to that key's value. Collectors get a new value
 * whenever the store changes, or the supplied default when the key is absent or reading fails.
 * Each setter writes one entry inside edit. A read sees a write only when both use the same name
 * and key type; enums are stored as name strings.
 */
package com.telroto.route_led.repositories.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

/**
 * The delegate keeps one DataStore instance per process for this file, so every caller of
 * context.dataStore shares the same store and sees the others' writes.
 */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "user_preferences")

// Getters
fun DataStore<Preferences>.getBoolean(key: String, default: Boolean): Flow<Boolean> {
    val prefKey = booleanPreferencesKey(key)
    // catch turns any failure from the upstream read into a single emission of default, after
    // which the flow completes rather than tracking later changes.
    return data
        .map { it[prefKey] ?: default }
        .catch { emit(default) }
}

fun DataStore<Preferences>.getDouble(key: String, default: Double): Flow<Double> {
    val prefKey = doublePreferencesKey(key)
    return data
        .map { it[prefKey] ?: default }
        .catch { emit(default) }
}

/**
 * inline with reified T lets T::class.java resolve the enum class at run time. The stored string
 * must equal a constant's name exactly: a stored "Fast" against a constant FAST finds nothing and
 * yields default, as does the name of a removed constant.
 */
inline fun <reified T : Enum<T>> DataStore<Preferences>.getEnum(
    key: String,
    default: T
): Flow<T> {
    val prefKey = stringPreferencesKey(key)
    return data
        .map { prefs ->
            prefs[prefKey]?.let { enumName ->
                T::class.java.enumConstants?.firstOrNull { it.name == enumName }
            } ?: default
        }
        .catch { emit(default) }
}

fun DataStore<Preferences>.getFloat(key: String, default: Float): Flow<Float> {
    val prefKey = floatPreferencesKey(key)
    return data
        .map { it[prefKey] ?: default }
        .catch { emit(default) }
}

fun DataStore<Preferences>.getInt(key: String, default: Int): Flow<Int> {
    val prefKey = intPreferencesKey(key)
    return data
        .map { it[prefKey] ?: default }
        .catch { emit(default) }
}

fun DataStore<Preferences>.getLong(key: String, default: Long): Flow<Long> {
    val prefKey = longPreferencesKey(key)
    return data
        .map { it[prefKey] ?: default }
        .catch { emit(default) }
}

fun DataStore<Preferences>.getString(key: String, default: String): Flow<String> {
    val prefKey = stringPreferencesKey(key)
    return data
        .map { it[prefKey] ?: default }
        .catch { emit(default) }
}

fun DataStore<Preferences>.getStringSet(
    key: String,
    default: Set<String>
): Flow<Set<String>> {
    val prefKey = stringSetPreferencesKey(key)
    return data
        .map { it[prefKey] ?: default }
        .catch { emit(default) }
}

// Setters
suspend fun DataStore<Preferences>.saveBoolean(key: String, value: Boolean) {
    val prefKey = booleanPreferencesKey(key)
    // edit applies the change atomically and suspends until it is persisted; other keys in the
    // store are left as they were.
    edit { it[prefKey] = value }
}

suspend fun DataStore<Preferences>.saveDouble(key: String, value: Double) {
    val prefKey = doublePreferencesKey(key)
    edit { it[prefKey] = value }
}

suspend fun <T : Enum<T>> DataStore<Preferences>.saveEnum(
    key: String,
    value: T
) {
    val prefKey = stringPreferencesKey(key)
    // Stores the constant's name as a plain string, the form getEnum looks up, so the same name
    // can also be read back with getString.
    edit { it[prefKey] = value.name }
}

suspend fun DataStore<Preferences>.saveFloat(key: String, value: Float) {
    val prefKey = floatPreferencesKey(key)
    edit { it[prefKey] = value }
}

suspend fun DataStore<Preferences>.saveInt(key: String, value: Int) {
    val prefKey = intPreferencesKey(key)
    edit { it[prefKey] = value }
}

suspend fun DataStore<Preferences>.saveLong(key: String, value: Long) {
    val prefKey = longPreferencesKey(key)
    edit { it[prefKey] = value }
}

suspend fun DataStore<Preferences>.saveString(key: String, value: String) {
    val prefKey = stringPreferencesKey(key)
    edit { it[prefKey] = value }
}

suspend fun DataStore<Preferences>.saveStringSet(
    key: String,
    value: Set<String>
) {
    val prefKey = stringSetPreferencesKey(key)
    edit { it[prefKey] = value }
}

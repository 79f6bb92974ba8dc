package com.telroto.route_led.utils.remoteconfig

import android.app.Application
import android.util.Log

import com.telroto.route_led.R
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

@Singleton
class FirebaseConfigManager @Inject constructor(
    private val application: Application
) {

    /**
     * Firebase Remote Configuration instance.
     */
    private val remoteConfig = Firebase.remoteConfig

    /**
     * Coroutine scope for managing asynchronous operations.
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    /**
     * Mutable shared flow for triggering updates when the remote config changes.
     */
    private val updateSignals = MutableSharedFlow<Unit>()

    /**
     * Read-only shared flow for observing remote config update signals.
     */
    private val configUpdates = updateSignals.asSharedFlow()

    /**
     * Setup runs at construction, so the first fetch and the update listener start as soon as the
     * singleton is created.
     */
    init {
        setupRemoteConfig()
    }

    /**
     * Sets up the Remote Config instance.
     *
     * This method configures the minimum fetch interval, sets default parameter values,
     * and initiates the first fetch and activation.
     */
    private fun setupRemoteConfig() {

        val configSettings = remoteConfigSettings {
            // Within this hour, fetches are served from Firebase's cached values rather than the
            // backend.
            minimumFetchIntervalInSeconds = 3600 // Fetch updates at most once per hour
        }

        remoteConfig.setConfigSettingsAsync(configSettings) // Apply config settings

        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults) // Load in-app defaults

        fetchAndActivate() // Start the initial fetch and activation process

        // A real-time update only means new values are fetched. They take effect after activate()
        // in handleConfigUpdate.
        remoteConfig.addOnConfigUpdateListener(object : ConfigUpdateListener {

            override fun onUpdate(configUpdate: ConfigUpdate) {

                scope.launch { // Launch coroutine to handle the update
                     handleConfigUpdate(configUpdate)
                }
            }

            // Errors are only logged and no signal is emitted, so observers keep the current
            // values.
            override fun onError(error: FirebaseRemoteConfigException) {
                Log.w("RemoteConfig", "Config update listener error: ${error.message}")
            }

        })

    }

    /**
     * Fetches and activates Remote Config values.
     *
     * Wraps Firebase Remote Config's `fetchAndActivate` method in a coroutine to handle
     * asynchronous execution. Logs the result and emits an update signal upon completion.
     */
    fun fetchAndActivate() {

        // Runs on a scope that is never cancelled, so the caller returns before the fetch
        // finishes.
        scope.launch {

            try {

                val updated = remoteConfig.fetchAndActivate().await()

                if (updated) {
                    Log.d("RemoteConfig", "Config params updated.")
                } else {
                    Log.d("RemoteConfig", "No updates for config params.")
                }

                // Emits even when nothing changed. With no replay, signals sent before anyone
                // collects are lost.
                updateSignals.emit(Unit) // Signal that an update has occurred

            } catch (e: Exception) {
                // On failure no signal is sent, and getters keep returning the last activated or
                // default values.
                Log.w("RemoteConfig", "Config fetch failed: ${e.message}")
            }

        }

    }

    /**
     * Retrieves a boolean parameter from Remote Config.
     *
     * @param key The key of the parameter to retrieve.
     * @return The boolean value of the parameter, or its default value if not found.
     */
    suspend fun getBoolean(key: String): Boolean {
        // The getters read activated values synchronously and never actually suspend.
        return remoteConfig.getBoolean(key)
    }

    /**
     * Retrieves a double parameter from Remote Config.
     *
     * @param key The key of the parameter to retrieve.
     * @return The double value of the parameter, or its default value if not found.
     */
    suspend fun getDouble(key: String): Double {
        return remoteConfig.getDouble(key)
    }

    /**
     * Retrieves an integer parameter from Remote Config.
     *
     * @param key The key of the parameter to retrieve.
     * @return The long value of the parameter converted to an integer.
     */
    suspend fun getInt(key: String): Int {
        // toInt keeps only the low 32 bits, so 4294967297 becomes 1.
        return remoteConfig.getLong(key).toInt()
    }

    /**
     * Retrieves a long parameter from Remote Config.
     *
     * @param key The key of the parameter to retrieve.
     * @return The long value of the parameter, or its default value if not found.
     */
    suspend fun getLong(key: String): Long {
        return remoteConfig.getLong(key)
    }

    /**
     * Retrieves a string parameter from Remote Config.
     *
     * @param key The key of the parameter to retrieve.
     * @return The string value of the parameter, or its default value if not found.
     */
    suspend fun getString(key: String): String {
        return remoteConfig.getString(key)
    }

    /**
     * Returns a shared flow to observe configuration update signals.
     *
     * @return A `SharedFlow` that emits whenever the Remote Config is updated and activated.
     */
    fun observeConfigUpdates(): SharedFlow<Unit> {
        return configUpdates
    }

    /**
     * Helper function to handle config updates
     */
    private suspend fun handleConfigUpdate(configUpdate: ConfigUpdate) {

        try {

            // Activation comes before the signal so that observers who read on the signal see the
            // new values.
            remoteConfig.activate().await() // Activate updated values

            // Log the keys of the updated parameters
            val updatedKeys = configUpdate.updatedKeys
            Log.d("RemoteConfig", "Config updated: ${updatedKeys.joinToString()}")

            // Notify observers of the update
            updateSignals.emit(Unit)

        } catch (e: Exception) {
            Log.w("RemoteConfig", "Error during config activation: ${e.message}")
        }

    }

}

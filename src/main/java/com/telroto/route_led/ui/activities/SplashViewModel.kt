package com.telroto.route_led.ui.activities

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.configuration.AppPreferences
import app.configuration.MigrationConfiguration
import com.telroto.route_led.repositories.ModelRepository
import com.telroto.route_led.repositories.SyncRepository
import com.telroto.route_led.repositories.SystemParameterRepository
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * Start-up: system parameters (and with them the forced-update check), then the content sync and the
 * legacy app's country.
 */
class SplashViewModel(
    private val configuration: AppPreferences,
    private val migrationConfiguration: MigrationConfiguration,
    private val modelRepository: ModelRepository,
    private val syncRepository: SyncRepository,
    private val systemParameterRepository: SystemParameterRepository,
    private val context: Context,
) : ViewModel() {

    enum class StartupState { INITIAL, STARTING_UP, COMPLETE, FAILED, APP_UPDATE_REQUIRED }

    val syncState: LiveData<SyncRepository.SyncState> = syncRepository.syncState.asLiveData()

    private val mutableStartupState = MutableLiveData(StartupState.INITIAL)
    val startupState: LiveData<StartupState> = mutableStartupState

    val isFirstAppOpen: Boolean
        get() = configuration.isFirstAppOpen

    fun setFirstAppOpen(isFirstAppOpen: Boolean) {
        configuration.isFirstAppOpen = isFirstAppOpen
    }

    /** Runs the start-up once at a time; a finished or failed one may be started again. */
    fun startSetup() {
        if (mutableStartupState.value == StartupState.STARTING_UP) return
        viewModelScope.launch {
            flow {
                emit(StartupState.STARTING_UP)
                if (systemParameterRepository.isAppUpdateRequired() ?: throw IllegalStateException("No system parameters")) {
                    emit(StartupState.APP_UPDATE_REQUIRED)
                } else {
                    syncRepository.sync().join()
                    if (syncRepository.getCurrentSyncState() == SyncRepository.SyncState.SYNC_FAILED) {
                        throw IllegalStateException("Content sync failed")
                    }
                    migrateLegacyCountry()
                    emit(StartupState.COMPLETE)
                }
            }
                .catch { onStartupSetupFailed(it) }
                .collect { mutableStartupState.value = it }
        }
    }

    /**
     * Step one of the move from the legacy app, once: the country of its preferences file
     * ("route_led_pref") becomes the selected country, as choosing it would, when the countries have
     * come down.
     */
    private suspend fun migrateLegacyCountry() {
        if (configuration.migrationChecklist.stepOne) return
        migrationConfiguration.countryCode?.let { modelRepository.getCountryByCode(it) }?.let { country ->
            configuration.selectedCountryId = country.id
            configuration.selectedCountryIsoCode = country.isoCode
            syncRepository.syncSelectedCountry(country.id).join()
        }
        configuration.setMigrationStepOne(true)
    }
}

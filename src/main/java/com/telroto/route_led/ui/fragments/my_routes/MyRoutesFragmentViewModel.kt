package com.telroto.route_led.ui.fragments.my_routes

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import app.configuration.AppPreferences
import com.telroto.route_led.repositories.ModelRepository
import com.telroto.route_led.repositories.SyncRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import testing.model.TestCentre

/**
 * The My Routes tab: the test centres the user owns (sorted by name), whether to prompt registration, and the
 * pull-to-refresh sync of the selected country.
 */
@HiltViewModel
class MyRoutesFragmentViewModel @Inject constructor(
    private val configuration: AppPreferences,
    private val modelRepository: ModelRepository,
    private val syncRepository: SyncRepository,
) : ViewModel() {

    val ownedTestCentres: LiveData<List<TestCentre>> = modelRepository.getOwnedTestCentresFlow().asLiveData()

    /** The register prompt shows until the user has registered. */
    fun shouldShowRegisterAlert(): Boolean = !configuration.isRegistered

    /** Counted on every visit of the tab; once visited, the app opens on this tab (MainActivityViewModel). */
    fun onVisit() {
        configuration.myRoutesFragmentVisits = configuration.myRoutesFragmentVisits + 1
    }

    /** Pull to refresh: everything of the selected country again, with its ownership. */
    fun refresh() = syncRepository.sync(configuration.selectedCountryId, true)
}

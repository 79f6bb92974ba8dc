/*
 * Holds the state for a test centre list: the sync state arrives through SyncListener callbacks,
 * the country list comes from ModelRepository, and a query state flow drives the results. Each new
 * query cancels the previous repository flow collection and republishes its lists into
 * testCentreFlow, which the screen observes as LiveData. selectCountry replaces the query,
 * persists the choice and starts a sync. updateFilters geocodes the search text and, when that
 * succeeds, swaps text filtering for distance sorting. The results stay empty until a country is
 * selected.
 */
package com.telroto.route_led.ui.fragments

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.billing.Currency
import app.billing.SyncListener
import app.configuration.AppPreferences
import com.telroto.route_led.common.data.repository.testcentre.TestCentreRepository
import com.telroto.route_led.repositories.ModelRepository
import com.telroto.route_led.repositories.SyncRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import geo.AddressGeocoder
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import testing.model.TestCentre

@HiltViewModel
class TestCentresViewModel @Inject constructor(
    private val configuration: AppPreferences,
    private val syncRepository: SyncRepository,
    modelRepository: ModelRepository,
    private val testCentreRepository: TestCentreRepository
) : ViewModel(),
    SyncListener {
    /**
     * Every field defaults to null, so the initial query has no country and yields no results;
     * latLon, when present, is passed as the distance sort origin.
     */
    data class TestCentresQuery(
        val country: Currency? = null,
        val searchQuery: String? = null,
        val stateQuery: String? = null,
        var latLon: Pair<Double, Double>? = null
    )

    /**
     * Seeded with the repository's current state so observers get a value before the first
     * callback.
     */
    private val mutableSyncState = MutableLiveData<SyncRepository.SyncState>().apply {
        value = syncRepository.getCurrentSyncState()
    }
    val syncState: LiveData<SyncRepository.SyncState> = mutableSyncState

    val countries: LiveData<List<Currency>> = modelRepository.getCountriesFlow().asLiveData()

    /**
     * StateFlow skips a value equal to the current one, so assigning an identical query does not
     * re-run the search.
     */
    private val query = MutableStateFlow(TestCentresQuery())

    private val testCentreFlow = MutableStateFlow<List<TestCentre>>(listOf())
    val testCentres: LiveData<List<TestCentre>> = testCentreFlow.asLiveData()

    init {
        // The listener stays registered until stopListening is called.
        syncRepository.addSyncListener(this)

        viewModelScope.launch {
            // collectLatest cancels the inner repository collection when a newer query arrives, so
            // lists from an older query cannot overwrite newer results.
            query.collectLatest { query ->
                queryTestCentres(query).collectLatest { testCentreList ->
                    testCentreFlow.value = testCentreList
                }
            }
        }
    }

    override fun onSyncStateChanged(syncState: SyncRepository.SyncState, syncError: String?) {
        if (syncError != null) {
            Log.d("Sync_Error", "SyncError: $syncError")
        }
        mutableSyncState.value = syncState
    }

    override fun stopListening() {
        syncRepository.removeSyncListener(this)
    }

    fun getSavedCountryId() = configuration.selectedCountryId

    /**
     * With no country this returns emptyFlow, which emits nothing, so testCentreFlow keeps its
     * last list.
     */
    private fun queryTestCentres(query: TestCentresQuery): Flow<List<TestCentre>> {
        return query.country?.let { country ->
            testCentreRepository.getTestCentresFlow(
                countryId = country.id,
                prefix = query.searchQuery,
                stateFilter = query.stateQuery,
                distanceSort = query.latLon
            )
        } ?: emptyFlow()
    }

    /**
     * Builds a fresh query, which drops any text, state or location filters from before. It saves
     * the ISO code that updateFilters needs for geocoding.
     */
    fun selectCountry(country: Currency) {
        query.value = TestCentresQuery(country = country)
        configuration.selectedCountryId = country.id
        configuration.selectedCountryIsoCode = country.isoCode
        syncRepository.syncSelectedCountry(country.id)
    }

    fun syncCountry(countryId: Int, forceSync: Boolean = false) {
        syncRepository.syncCountry(countryId, forceSync)
    }

    fun updateFilters(
        searchFilter: String?,
        stateFilter: String?
    ) {
        // Geocoding suspends, so it runs in viewModelScope. If no ISO code is saved or the search
        // text is null, latLng stays null.
        viewModelScope.launch {
            // Try to resolve the search text to coordinates within the selected country
            val latLng = configuration.selectedCountryIsoCode?.let { isoCode ->
                searchFilter?.let {
                    AddressGeocoder.geocodeSuspending(it, isoCode)
                }
            }
            // For example, text that geocodes to a point clears searchQuery and sorts by distance
            // from that point. Otherwise the text becomes a prefix filter and any earlier location
            // is cleared.
            if (latLng != null) {
                // copy keeps the selected country, so filtering stays within it.
                query.value = query.value.copy(
                    searchQuery = null,
                    stateQuery = stateFilter,
                    latLon = latLng
                )
            } else {
                query.value = query.value.copy(
                    searchQuery = searchFilter,
                    stateQuery = stateFilter,
                    latLon = null
                )
            }
        }
    }
}

/*
 * Backs the routes screen: it exposes one test centre's routes as LiveData, starts or deletes that
 * centre's offline map region, and turns the offline map's progress into a DownloadState held in a
 * StateFlow. The state leaves Init only after setOfflineMapId is called. Each new call or action
 * cancels the previous job of the same kind, so only the latest id is observed and only the latest
 * action runs. Region ids are the centre id as a string, so downloading, deleting and observing
 * all address one region per centre.
 */
package com.telroto.route_led.ui.fragments.routes

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.telroto.route_led.repositories.ModelRepository
import com.telroto.route_led.repositories.SyncRepository
import com.telroto.route_led.service.offlinemaps.OfflineMapsService
import com.telroto.route_led.service.offlinemaps.testRoutesRadius
import app.configuration.AppPreferences
import dagger.hilt.android.lifecycle.HiltViewModel
import app.billing.Either
import geometry.findCentreCoordinate
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.collect
import testing.model.TestRoute
import offline.OfflineMap

@HiltViewModel
class RoutesViewModel @Inject constructor(
    private val configuration: AppPreferences,
    private val modelRepository: ModelRepository,
    private val syncRepository: SyncRepository,
    private val offlineMapsService: OfflineMapsService
) : ViewModel() {

    /**
     * This holds the collector started by setOfflineMapId, so a later call can cancel it before
     * observing another id.
     */
    private var offlineMapIdJob: Job? = null
    /**
     * This holds the running delete or download coroutine, and a new action cancels it before
     * launching its own.
     */
    private var offlineMapActionJob: Job? = null

    /**
     * The state stays Init until the first offline map update is mapped.
     */
    private val mutableState = MutableStateFlow<DownloadState>(DownloadState.Init.INSTANCE)
    val state = mutableState as StateFlow<DownloadState>

    fun getConfiguredCountryId() = this.configuration.selectedCountryId

    fun getTestCentreLiveData(testCentreId: Int): LiveData<List<TestRoute>> = this.modelRepository
        .getAllTestRoutesForTestCentreFlow(testCentreId)
        .asLiveData()

    fun onOfflineMapAction(action: RoutesEvent) {
        offlineMapActionJob?.cancel()
        offlineMapActionJob = viewModelScope.launch {
            when (action) {
                is RoutesEvent.Delete -> offlineMapsService.deleteTileRegion(action.id.toString())
                is RoutesEvent.StartDownload -> {
                    // The StartDownload id serves both as the test centre id for this query and,
                    // as a string, as the region id.
                    val routes = modelRepository.getAllTestRoutesForTestCentreId(action.id)

                    // The region is centred on the coordinates of all routes of the centre
                    val centreCoordinateResult = findCentreCoordinate(
                        routes.flatMap { it.routeCoordinates }
                    )

                    // An Either.First result ends the coroutine without downloading, and only a
                    // Second carries the coordinate.
                    val centreCoordinate = when (centreCoordinateResult) {
                        is Either.First -> return@launch
                        is Either.Second -> centreCoordinateResult.value
                    }

                    // The radius comes from testRoutesRadius over the same route list that
                    // produced the centre.
                    offlineMapsService.downloadTileRegions(
                        action.id.toString(),
                        centreCoordinate,
                        testRoutesRadius(routes)
                    )
                }
            }
        }
    }

    fun setOfflineMapId(id: Int) {
        offlineMapIdJob?.cancel()
        offlineMapIdJob = viewModelScope.launch {
            offlineMapsService
                .getOfflineMapFlow(id)
                .distinctUntilChanged()
                .map {
                    // map is run only for its side effect of writing mutableState. Its values are
                    // Unit, and collect() with no action just drives the flow. First carries an
                    // OfflineMap: Downloading keeps its percentage and Downloaded keeps its size
                    // in MB. Second becomes NotDownloaded.
                    mutableState.value = when (it) {
                        is Either.First -> when (val tileRegion = it.value) {
                            is OfflineMap.Downloading -> DownloadState.Downloading(tileRegion.percentage)
                            is OfflineMap.Downloaded -> DownloadState.Downloaded(tileRegion.sizeInMb)
                        }
                        is Either.Second -> DownloadState.NotDownloaded.INSTANCE
                    }
                }
                .distinctUntilChanged()
                .collect()
        }
    }

    fun syncCountry(countryId: Int, forceSync: Boolean = false) {
        // forceSync defaults to false, and system parameters are synced after every country sync
        // request, whatever the country id is.
        syncRepository.syncCountry(countryId, forceSync)
        syncRepository.syncSystemParameters()
    }
}

/*
 * Drives the map screen's route flow as a state machine held in one StateFlow: a route is
 * previewed (RouteLoadState), driven (RouteActiveState) and then finished or cancelled
 * (RouteFinishedState). The fragment moves it along by calling these methods, often passing the
 * state object it currently shows, which is then copied into the next state. Progress reported by
 * updateRouteProgress is kept in two private fields that the delayed leaderboard update, the
 * resume-point saver and finishNavigateTestRoute read later. Route loading and other service work
 * runs in viewModelScope coroutines, and loading failures become error states rather than thrown
 * exceptions.
 */
package com.telroto.route_led.feature.navigation.ui.fragments.map_routes

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telroto.route_led.common.data.model.RouteCoordinate
import com.telroto.route_led.common.domain.testRouteService.TestRouteService
import com.telroto.route_led.common.domain.testcentre.TestCentreService
import com.telroto.route_led.feature.navigation.data.repository.RouteResult
import com.telroto.route_led.repositories.navigation_settings.NavigationSettingsRepository
import com.telroto.route_led.repositories.resume_route.ResumeRouteRepository
import com.mapbox.geojson.Point
import com.mapbox.navigation.base.formatter.UnitType
import com.mapbox.navigation.core.MapboxNavigation
import dagger.hilt.android.lifecycle.HiltViewModel
import app.billing.NavigationSettings
import domain.ResumeRoute
import geo.AppLogger
import geo.DistanceCalculator
import javax.inject.Inject
import java.util.Locale
import kotlin.math.absoluteValue
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import leaderboard.LeaderboardService
import leaderboardentry.LeaderboardEntryEnd
import leaderboardentry.LeaderboardEntryStart
import localization.currentLocale

@HiltViewModel
class MapRoutesFragmentViewModel @Inject constructor(
    private val testRouteService: TestRouteService,
    private val testCentreService: TestCentreService,
    private val resumeRouteRepository: ResumeRouteRepository,
    private val leaderboardService: LeaderboardService,
    navigationSettingsRepository: NavigationSettingsRepository,
) : ViewModel() {

    /**
     * Latest metres travelled from updateRouteProgress; reset to zero when a drive starts and
     * written into the leaderboard end entry.
     */
    private var distanceTraveledM = 0f
    /**
     * Latest progress fraction from updateRouteProgress, read by the delayed leaderboard update,
     * the resume-point range check and the leaderboard end entry; reset to zero in
     * navigateTestRoute.
     */
    private var routeProgress = 0f

    /**
     * Falls back to NavigationSettings.DEFAULT when the repository emits a Left, and starts
     * eagerly so that .value, read synchronously by the route requests below, holds the latest
     * settings even with no collector.
     */
    val navigationSettings =
        navigationSettingsRepository.observeSettings()
            .map { result ->
                result.fold(
                    ifLeft = { NavigationSettings.DEFAULT },
                    ifRight = { it })
            }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.Eagerly,
                initialValue = NavigationSettings.DEFAULT
            )

    /**
     * Single source of the screen's state; it stays Initial until a route load begins.
     */
    private val mutableState = MutableStateFlow<MapRoutesUiState>(
        MapRoutesUiState.Initial
    )
    val state = mutableState.asStateFlow()

    private val mutableSpeed = MutableStateFlow(0)

    private val mutableSpeedLimit = MutableStateFlow<Int?>(null)
    val speedLimit: StateFlow<Int?> = mutableSpeedLimit.asStateFlow()
    val speed = mutableSpeed.asStateFlow()

    private val mutableUnits = MutableStateFlow(UnitType.METRIC)
    val units = mutableUnits.asStateFlow()


    /**
     * Prints every state change for the life of the ViewModel, since the collection is tied to
     * viewModelScope.
     */
    init {
        state
            .onEach { println("mapsViewModelStateLog: $it") }
            .launchIn(viewModelScope)
    }

    /**
     * The three flows are set one after another, so a collector of one may briefly see the others
     * still holding the previous reading.
     */
    fun updateSpeed(
        currentSpeed: Int,
        currentSpeedLimit: Int?,
        units: UnitType
    ) {
        mutableSpeed.value = currentSpeed
        mutableUnits.value = units
        mutableSpeedLimit.value = currentSpeedLimit
    }

    fun loadRoutePreview(
        routeId: Int,
        mapboxNavigation: MapboxNavigation,
        locale: Locale
    ) {
        // Publishes Loading first, then either Loaded or an Error carrying the route id; an
        // exception from any of the calls below ends in Error.
        viewModelScope.launch {
            mutableState.value = MapRoutesUiState.RouteLoadState.Loading
            try {
                val currentRoute = testRouteService.getTestRoute(routeId)

                // These ids feed previewResumeRoute and previewLastRoute, which do nothing when
                // the matching id is null.
                val (previousTestRouteId, nextTestRouteId) =
                    testRouteService.getPreviousAndNextTestRouteId(currentRoute)

                // This result becomes nextRoute in the Loaded state; distance units come from the
                // current settings snapshot.
                val currentRouteCoordinates =
                    testRouteService.requestRoutes(
                        currentRoute.routeCoordinatesList,
                        mapboxNavigation,
                        locale,
                        navigationSettings.value.distanceUnitsSetting,
                    )

                testRouteService.requestRoutes(
                    currentRoute.routeCoordinatesList,
                    mapboxNavigation,
                    locale,
                    navigationSettings.value.distanceUnitsSetting,
                )

                // Keeps a saved resume point only when it belongs to this route: a null from the
                // repository, a Left, or a point for another route all give null, so a saved point
                // for route 7 is dropped while previewing route 8.
                val resumeRoute = resumeRouteRepository.loadResumeRoute()
                    ?.fold(
                        ifLeft = { null },
                        ifRight = {
                            if (it.routeId == routeId) {
                                it
                            } else {
                                null
                            }
                        })

                // userWantsToResumeRoute starts true; updateResumeChoice replaces it when the user
                // answers.
                mutableState.value = MapRoutesUiState.RouteLoadState.Loaded(
                    previousRouteId = previousTestRouteId,
                    currentRouteValue = currentRoute,
                    nextRoute = currentRouteCoordinates,
                    nextRouteId = nextTestRouteId,
                    userWantsToResumeRoute = true,
                    resumeRoute = resumeRoute,
                )
            } catch (e: Exception) {
                mutableState.value = MapRoutesUiState.RouteLoadState.Error(
                    currentRouteId = routeId,
                    exception = e,
                )
            }
        }
    }


    /**
     * Starts a drive by building the leaderboard start entry with the current time and zero
     * distance, resetting the progress fields and switching to RouteActiveState.Loaded.
     */
    fun navigateTestRoute(state: MapRoutesUiState.RouteActiveState.Loading) {
        val leaderboardEntryStart = LeaderboardEntryStart(
            startTimeMs = System.currentTimeMillis(),
            testCentreId = state.currentRouteValue.testCentreIdValue,
            routeId = state.currentRouteValue.routeIdValue,
            distance = 0.0,
        )
        routeProgress = 0f
        distanceTraveledM = 0f
        mutableState.value = MapRoutesUiState.RouteActiveState.Loaded(
            currentRouteValue = state.currentRouteValue,
            leaderboardEntryStartValue = leaderboardEntryStart
        )
        // Runs once, two seconds after the drive starts, and does nothing if the state is no
        // longer an active Loaded state. Otherwise, when progress differs from the start entry's
        // 0.0 by at least 0.05, that distance is replaced: progress 0.1 gives |0.0 - 0.1| = 0.1,
        // so the distance becomes 0.1, while 0.03 leaves it at 0.0.
        viewModelScope.launch {
            // leaderboard progress logger
            delay(2000)

            val liveRouteActiveState =
                mutableState.value as? MapRoutesUiState.RouteActiveState.Loaded
                    ?: return@launch

            val distance = routeProgress

            if ((leaderboardEntryStart.distance - distance).absoluteValue >= .05) {

                val updatedLeaderboardEntryStart =
                    liveRouteActiveState.leaderboardEntryStartValue.copy(
                        distance = distance.toDouble()
                    )

                mutableState.value =
                    liveRouteActiveState.copy(
                        leaderboardEntryStartValue = updatedLeaderboardEntryStart
                    )
            }
        }
    }

    /**
     * Jumps straight to the finished Loaded state without recording anything to the leaderboard.
     */
    fun showEmptyState() {
        mutableState.value = MapRoutesUiState.RouteFinishedState.Loaded
    }

    fun previewToTestCentreRoute(
        mapboxNavigation: MapboxNavigation,
        testCentreId: Int,
        currentUserLocation: RouteCoordinate,
    ) {

        // Routes from the user's location to the test centre and looks up the centre's first test
        // route, so the success state can offer that route next.
        viewModelScope.launch {
            try {
                mutableState.value = MapRoutesUiState.RouteLoadState.Loading
                // get the test centre location and route there from the user's location
                val center = testCentreService.getTestCentreLocation(testCentreId)
                // A null centre location throws at center!!, which the catch below turns into
                // LoadedToTestCentreError like any other failure.
                val result =
                    testRouteService.requestRouteBetweenCoordinates(
                        mapbox = mapboxNavigation,
                        from = currentUserLocation,
                        to = center!!,
                        navigationSettings = navigationSettings.value
                    )
                // Resolved before the result is checked, so an exception here also lands in the
                // catch even when routing succeeded.
                val firstRouteId = testRouteService.getFirstForTestCentreId(testCentreId).routeIdValue

                when (result) {
                    is RouteResult.Failure -> {
                        mutableState.value =
                            MapRoutesUiState.RouteLoadState.LoadedToTestCentreError(
                                result,
                            )
                    }

                    is RouteResult.Success -> {
                        mutableState.value =
                            MapRoutesUiState.RouteLoadState.LoadedToTestCentre(
                                result.routes,
                                firstRouteId,
                            )
                    }
                }
            } catch (exception: Exception) {
                // The log keeps the real cause, while the state only gets a generic
                // ExceptionFailure.
                AppLogger.logErrorThrowable(
                    tag = "MapRoutesFragmentViewModel",
                    log = "Error getting navigation to test route",
                    t = exception,
                )
                val error = RouteResult.Failure.ExceptionFailure(Exception("error"))
                mutableState.value =
                    MapRoutesUiState.RouteLoadState.LoadedToTestCentreError(error)
            }
        }
    }

    /**
     * Writes a copy of the state passed in with only the resume flag changed, so the caller should
     * pass the state currently shown.
     */
    fun updateResumeChoice(
        s: MapRoutesUiState.RouteLoadState.Loaded,
        userWantsToResumeRoute: Boolean
    ) {
        mutableState.value =
            s.copy(userWantsToResumeRoute = userWantsToResumeRoute)
    }

    /**
     * Saves where a drive could be resumed, snapped to the nearest stored coordinate of the
     * current route; does nothing unless a drive is active.
     */
    fun updateResumeRouteLastPoint(lastPoint: Point) {
        val linear =
            mutableState.value as? MapRoutesUiState.RouteActiveState.Loaded
                ?: return

        // only save resume route if progress within range
        if (routeProgress <= 0.02 || routeProgress >= 0.8f) {
            // Outside that range any saved point is cleared instead: progress 0.01 or 0.85 clears,
            // while 0.5 goes on to save.
            viewModelScope.launch { resumeRouteRepository.clearResumeRoute() }
            return
        }

        // Linear scan by straight-line distance in metres; minBy throws on an empty coordinate
        // list, and nothing here catches it.
        val nearestCoordinate = linear.currentRouteValue.coordinatesList.minBy {
            DistanceCalculator.distanceMeters(lastPoint.latitude(), lastPoint.longitude(), it.lat, it.lon)
        }
        val resumeLastRouteId = ResumeRoute(
            routeId = linear.currentRouteValue.routeIdValue,
            lat = nearestCoordinate.lat,
            lon = nearestCoordinate.lon,
        )

        viewModelScope.launch {
            resumeRouteRepository.saveResumeRoute(resumeLastRouteId)
        }
    }

    /**
     * Ignored unless a drive is active, so progress reported before a drive or after it ends
     * leaves the stored fields unchanged.
     */
    fun updateRouteProgress(
        routeProgress: Float,
        distanceTraveledM: Float
    ) {
        val current =
            mutableState.value as? MapRoutesUiState.RouteActiveState.Loaded
                ?: return

        this.routeProgress = routeProgress
        this.distanceTraveledM = distanceTraveledM

        // The service decides from the fraction whether the route counts as completed; this call
        // is made on every progress update.
        viewModelScope.launch {
            testRouteService.markRouteCompletedIfProgressed(
                current.currentRouteValue,
                routeProgress
            )
        }
    }

    /**
     * Records the leaderboard entry from the start entry held in state and the latest progress
     * fields, then moves to Complete.
     */
    fun finishNavigateTestRoute(state: MapRoutesUiState.RouteActiveState.Loaded) {
        val leaderboardEntryEnd = LeaderboardEntryEnd(
            endTimeMs = System.currentTimeMillis(),
            distance = routeProgress,
            distanceTraveledM = distanceTraveledM,
        )
        viewModelScope.launch {
            leaderboardService.recordEntry(state.leaderboardEntryStartValue, leaderboardEntryEnd)
            // The app rating is requested when this count plus one is a multiple of three: a count
            // of 5 gives 6, so it launches, while 6 gives 7, so it does not.
            val routesLeftToComplete = testRouteService.getTestRouteCount()
            val finishedSessionsDone = routesLeftToComplete + 1
            val shouldLaunchAppRating = finishedSessionsDone % 3 == 0
            mutableState.value =
                MapRoutesUiState.RouteActiveState.Complete(
                currentRouteValue = state.currentRouteValue,
                shouldLaunchAppRating = shouldLaunchAppRating,
            )
        }
    }

    /**
     * Moves to the finished Complete state; nothing is recorded to the leaderboard here.
     */
    fun showCancelledState() {
        mutableState.value = MapRoutesUiState.RouteFinishedState.Complete
    }

    /**
     * Moves to the active Loading state; navigateTestRoute later takes that state and starts the
     * drive.
     */
    fun resumeNavigation(state: MapRoutesUiState.RouteLoadState.Loaded) {
        mutableState.value = MapRoutesUiState.RouteActiveState.Loading(
            currentRouteValue = state.currentRouteValue,

            )
    }

    fun showFinished() {
        mutableState.value = MapRoutesUiState.RouteFinishedState.Loading
    }

    /**
     * Loads the preview for nextRouteId through loadRoutePreview; returns with no state change
     * when there is no next id or no current locale.
     */
    fun previewResumeRoute(
        state: MapRoutesUiState.RouteLoadState.Loaded,
        mapboxNavigation: MapboxNavigation,
    ) {
        if (state.nextRouteId == null) return
        val locale = currentLocale() ?: return
        loadRoutePreview(
            routeId = state.nextRouteId,
            mapboxNavigation = mapboxNavigation,
            locale = locale,
        )
    }

    /**
     * Works like previewResumeRoute, but loads previousRouteId instead.
     */
    fun previewLastRoute(
        state: MapRoutesUiState.RouteLoadState.Loaded,
        mapboxNavigation: MapboxNavigation
    ) {
        if (state.previousRouteId == null) return
        val locale = currentLocale() ?: return
        loadRoutePreview(
            routeId = state.previousRouteId,
            mapboxNavigation = mapboxNavigation,
            locale = locale,
        )
    }
}

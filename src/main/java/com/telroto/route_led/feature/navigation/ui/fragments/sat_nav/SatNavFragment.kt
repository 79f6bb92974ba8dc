/*
 * Runs a destination search and turn-by-turn navigation screen on a Mapbox map. Text typed into
 * the query field feeds a search UI adapter backed by an online geocoding engine and an offline
 * engine. Picking a result requests a route from the last known location, draws it, and reveals
 * the navigate button; that button switches to the driving layout and hands the stored routes to
 * the navigation session. From then on, the route, progress, voice and camera observers registered
 * in onViewCreated drive the route line, maneuver arrows, banner, trip progress, speech and
 * recenter button. The five observers are removed again in onDestroy, before the navigation
 * instance is destroyed.
 */
package com.telroto.route_led.feature.navigation.ui.fragments.sat_nav

import com.mapbox.navigation.tripdata.speedlimit.model.SpeedInfoValue
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.telroto.route_led.R
import com.telroto.route_led.common.location.LocationSettingsViewModel
import com.telroto.route_led.model.DistanceUnits
import com.telroto.route_led.service.offlinemaps.TileStoreHolder
import com.telroto.route_led.ui.activities.MainActivity
import com.telroto.route_led.ui.fragments.mapbox_common.voice_handler.Volume
import com.telroto.route_led.ui.views.dialog.DismissAfter
import com.telroto.route_led.ui.views.dialog.showMessageWithTitle
import com.telroto.route_led.utils.DisplayUtils
import com.telroto.route_led.utils.dismissFragment
import com.telroto.route_led.utils.hideKeyboardFromFragment
import com.mapbox.api.directions.v5.models.RouteOptions
import com.mapbox.api.directions.v5.models.VoiceInstructions
import com.mapbox.bindgen.Expected
import com.mapbox.geojson.Point
import com.mapbox.maps.Style
import com.mapbox.maps.plugin.locationcomponent.OnIndicatorPositionChangedListener
import com.mapbox.maps.plugin.locationcomponent.location
import com.mapbox.navigation.base.extensions.applyDefaultNavigationOptions
import com.mapbox.navigation.base.extensions.applyLanguageAndVoiceUnitOptions
import com.mapbox.navigation.base.route.NavigationRoute
import com.mapbox.navigation.base.route.NavigationRouterCallback
import com.mapbox.navigation.base.route.RouterFailure
import com.mapbox.navigation.base.trip.model.RouteProgress
import com.mapbox.navigation.core.MapboxNavigationProvider
import com.mapbox.navigation.core.directions.session.RoutesObserver
import com.mapbox.navigation.core.directions.session.RoutesUpdatedResult
import com.mapbox.navigation.core.trip.session.RouteProgressObserver
import com.mapbox.navigation.core.trip.session.VoiceInstructionsObserver
import com.mapbox.navigation.ui.components.maps.camera.view.MapboxRecenterButton
import com.mapbox.navigation.ui.components.maps.camera.view.MapboxRouteOverviewButton
import com.mapbox.navigation.ui.maps.camera.state.NavigationCameraState
import com.mapbox.navigation.ui.maps.camera.state.NavigationCameraStateChangedObserver
import com.mapbox.navigation.ui.maps.route.line.model.RouteLineClearValue
import com.mapbox.navigation.ui.maps.route.line.model.RouteLineError
import com.mapbox.navigation.ui.maps.route.line.model.RouteLineUpdateValue
import com.mapbox.navigation.ui.maps.route.line.model.RouteSetValue
import com.mapbox.search.ApiType
import com.mapbox.search.ResponseInfo
import com.mapbox.search.SearchEngine
import com.mapbox.search.SearchEngineSettings
import com.mapbox.search.offline.OfflineResponseInfo
import com.mapbox.search.offline.OfflineSearchEngine
import com.mapbox.search.offline.OfflineSearchEngineSettings
import com.mapbox.search.offline.OfflineSearchResult
import com.mapbox.search.record.HistoryRecord
import com.mapbox.search.result.SearchResult
import com.mapbox.search.result.SearchSuggestion
import com.mapbox.search.ui.adapter.engines.SearchEngineUiAdapter
import com.mapbox.search.ui.view.CommonSearchViewConfiguration
import com.mapbox.search.ui.view.SearchResultsView
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.NavigationViewBinding
import kotlinx.coroutines.launch
import settings.AppNavigation
import app.billing.Either
import app.text.RouteStrings
import voice.VoiceHandler

/**
 * Fragment with destination search and turn-by-turn navigation on a map.
 */
@AndroidEntryPoint
class SatNavFragment(): Hilt_SatNavFragment(R.layout.navigation_view), OnIndicatorPositionChangedListener {

    companion object {
        /**
         * Log tag used when reporting the outcome of the location-settings dialog.
         */
        private const val TAG = "SatNavFragment"
    }

    // region — Fields

    private var _binding: NavigationViewBinding? = null
    /**
     * Non-null accessor for the view binding; it throws once onDestroy has set _binding to null,
     * so it may only be read while the view exists.
     */
    private val binding: NavigationViewBinding get() = _binding!!
    /**
     * Captured in onAttach and used by fetchRoute to apply language and voice-unit route options.
     */
    private lateinit var mContext: Context

    /**
     * Assigned only in fetchRoute's onRoutesReady with a non-empty list, and read by
     * resetRouteState; the navigate button that leads there stays hidden until that assignment has
     * happened.
     */
    private lateinit var currentRoutes: List<NavigationRoute>

    /**
     * Created in onCreate; it speaks voice instructions and holds the MUTE/FULL volume that the
     * sound button toggles.
     */
    private lateinit var voiceHandler: VoiceHandler

    /**
     * Fragment-scoped view model, exposed to the superclass through the locationViewModel
     * override.
     */
    private val locationSettingsViewModel: LocationSettingsViewModel by viewModels()

    /**
     * Registered during construction because AndroidX requires activity-result launchers to be
     * registered before the fragment is created; the dialog's result is routed to
     * onLocationSettingsResult.
     */
    private val locationSettingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            onLocationSettingsResult(result)
        }

    /**
     * Always true for this screen.
     */
    override val isNavigationActive = true

    /**
     * The observers are kept in fields so that the same instances registered in onViewCreated can
     * be passed to the unregister calls in onDestroy.
     */
    private val voiceInstructionsObserver = VoiceInstructionsObserver { voiceInstructions ->
        onVoiceInstruction(voiceInstructions)
    }

    private val routeProgressListener = RouteProgressObserver { routeProgress ->
        onRouteProgress(routeProgress)
    }

    /**
     * Every camera state change updates the visibility of the recenter button.
     */
    private val cameraStateObserver = NavigationCameraStateChangedObserver { navigationCameraState ->
        updateRecenterButton(navigationCameraState)
    }

    private val routesObserver = RoutesObserver { routeUpdateResult ->
        onRouteUpdated(routeUpdateResult)
    }

    // endregion

    // region — Lifecycle (Fragment-specific)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Kept for building route options later, when the fragment is attached.
        mContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // VoiceHandler needs the fragment lifecycle, so it is created here.
        voiceHandler = VoiceHandler(requireContext(), lifecycle)
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The binding is inflated without attaching it to the container; its root becomes the
        // fragment's view.
        _binding = NavigationViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The click listeners and search UI are set up first, then the map components, and only
        // then are observers registered that render into the map.
        setupClickListeners()
        setupSearchResults()
        setupMapView()

        mapboxNavigation.registerLocationObserver(locationObserver)
        mapboxNavigation.registerRoutesObserver(routesObserver)
        mapboxNavigation.registerRouteProgressObserver(routeProgressListener)
        mapboxNavigation.registerVoiceInstructionsObserver(voiceInstructionsObserver)
        navigationCamera.registerNavigationCameraStateChangeObserver(cameraStateObserver)

        // Location access leads either to starting the trip session or to an error dialog that
        // also closes this fragment.
        requestLocationPermissions(
            locationSettingsLauncher,
            locationViewModel,
            { onLocationEnabled() },
            { onLocationDisabled() }
        )

    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the indicator listener: this fragment was passed as that listener to
        // initMapComponents.
        binding.mapView.location.removeOnIndicatorPositionChangedListener(this)

        // Each observer is unregistered before the navigation instance is destroyed, so none is
        // called on a torn-down session.
        mapboxNavigation.unregisterRoutesObserver(routesObserver)
        mapboxNavigation.unregisterLocationObserver(locationObserver)
        mapboxNavigation.unregisterRouteProgressObserver(routeProgressListener)
        mapboxNavigation.unregisterVoiceInstructionsObserver(voiceInstructionsObserver)
        navigationCamera.unregisterNavigationCameraStateChangeObserver(cameraStateObserver)

        MapboxNavigationProvider.destroy()
        // Cancels any pending asynchronous work in the maneuver and route-line components.
        maneuverApi.cancel()
        routeLineApi.cancel()
        routeLineView.cancel()

        (activity as MainActivity).setBottomNavVisible(true)


        // Cleared last because every preceding step still reads the binding.
        _binding = null
    }

    // endregion

    // region — SatNavFragmentBase
    override val routeOverviewButton: MapboxRouteOverviewButton
        get() = binding.routeOverviewButton

    /**
     * Supplies the layout's buttons to the superclass.
     */
    override val recenterButton: MapboxRecenterButton
        get() = binding.recenterButton

    /**
     * Shows the speed limit passed in by the superclass.
     */
    override fun onRouteChanged(speedLimit: SpeedInfoValue) {
        binding.speedLimitView.render(speedLimit)
    }

    override val locationViewModel: LocationSettingsViewModel get() = locationSettingsViewModel

    /**
     * On each puck movement, the travelled part of the route line is recomputed; it is rendered
     * only when a map style is loaded, otherwise the update is dropped.
     */
    override fun onIndicatorPositionChanged(point: Point) {
        val result = routeLineApi.updateTraveledRouteLine(point)
        binding.mapView.mapboxMap.style?.let { routeLineView.renderRouteLineUpdate(it, result) }
    }

    // endregion

    // region — Initialisation

    private fun setupClickListeners() {
        // Hidden until a route has been fetched, because navigating needs currentRoutes to be set.
        binding.navigateButton.apply {
            isVisible = false
            setOnClickListener(::onNavigateClick)
        }

        // The stop-navigation button returns the screen to search mode.
        binding.stopNavigationButton.setOnClickListener(::onSearchClick)
        // The recenter button's handler requests the following camera, and the route overview
        // button's handler requests the overview camera.
        binding.recenterButton.setOnClickListener(::onOverviewClick)
        binding.routeOverviewButton.setOnClickListener(::onRecenterClick)
        binding.soundButton.setOnClickListener(::onVolumeClick)
        // The sound button starts in the unmuted state.
        binding.soundButton.unmute()
    }

    private fun setupMapView() {
        // The superclass sets up the map with this fragment as the indicator-position listener and
        // the current context.
        super.initMapComponents(binding.mapView, this, requireContext())
    }

    private fun setupSearchResults() {
        binding.searchResultsView.initialize(
            SearchResultsView.Configuration(CommonSearchViewConfiguration())
        )

        // Online geocoding engine with default settings, paired with an offline engine that reads
        // from the shared tile store.
        val searchEngine = SearchEngine.createSearchEngineWithBuiltInDataProviders(
            ApiType.GEOCODING,
            SearchEngineSettings.Builder().build(),
        )
        val offlineSearchEngine = OfflineSearchEngine.create(
            OfflineSearchEngineSettings(TileStoreHolder.tileStore)
        )
        val searchEngineUiAdapter = SearchEngineUiAdapter(
            view = binding.searchResultsView,
            searchEngine = searchEngine,
            offlineSearchEngine = offlineSearchEngine,
        )

        // Each non-empty edit launches a search in lifecycleScope; emptying the field clears the
        // route line and moves the camera to overview. The results view and white background are
        // shown only while the text is non-empty. For example, deleting the last character of "a"
        // leaves "", which hides both views and calls clearRoute.
        binding.queryEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(e: Editable) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val query = s.toString()
                if (query.isNotEmpty()) {
                    lifecycleScope.launch {
                        searchEngineUiAdapter.search(query)
                    }
                } else {
                    clearRoute()
                }
                binding.searchResultsView.isVisible = query.isNotEmpty()
                binding.whiteBgView.isVisible = binding.searchResultsView.isVisible
            }
        })

        searchEngineUiAdapter.addSearchListener(object : SearchEngineUiAdapter.SearchListener {
            override fun onSuggestionsShown(
                suggestions: List<SearchSuggestion>,
                responseInfo: ResponseInfo
            ) {
            }

            override fun onSuggestionSelected(
                searchSuggestion: SearchSuggestion
            ): Boolean {
                // Returning false leaves the handling of a tapped suggestion to the adapter.
                return false
            }

            override fun onSearchResultSelected(
                searchResult: SearchResult,
                responseInfo: ResponseInfo
            ) {
                hideKeyboardFromFragment()
                // Builds the label from the house number and street, dropping nulls and joining
                // with ", ". For example, "12" and "Main St" give "12, Main St"; with no address
                // the list is empty, the text becomes "", and the next check falls back to the
                // result's name.
                binding.queryEditText.setText(listOfNotNull(searchResult.address
                    ?.houseNumber,
                    searchResult.address
                    ?.street).joinToString())
                if (binding.queryEditText.text.isEmpty()) {
                    binding.queryEditText.setText(searchResult.name)
                }
                // Each setText above re-enters the text watcher, which starts a new search and
                // shows the results view. The lines below therefore hide the results again after
                // the text is final.
                binding.queryEditText.clearFocus()
                binding.searchResultsView.isVisible = false
                binding.whiteBgView.isVisible = false
                lifecycleScope.launch {
                    // When loadSettings returns First, miles are used; when it returns Second, its
                    // value's distanceUnits are used. The chosen value is then converted to the
                    // voice-units string for the route request.
                    val units = when (val settings = navigationSettingsRepository.loadSettings()) {
                        is Either.First -> DistanceUnits.MILES
                        is Either.Second -> settings.value.distanceUnits
                    }
                    // If there is no last known location, fetchRoute returns without calling this
                    // callback, so neither the button nor the failure message appears.
                    fetchRoute(
                        point = searchResult.coordinate,
                        units = AppNavigation.voiceUnitsToString(units)
                    ) { success ->
                        if (success) {
                            // The navigate button is also made visible inside fetchRoute's
                            // onRoutesReady on success.
                            binding.navigateButton.isVisible = true
                        } else {
                            "Route failed to load!".postMessage()
                        }
                    }
                }
            }

            override fun onOfflineSearchResultSelected(
                searchResult: OfflineSearchResult,
                responseInfo: OfflineResponseInfo
            ) {
                "OfflineSearchResult clicked: ${searchResult.name}".postMessage()
            }

            override fun onCategoryResultsShown(
                suggestion: SearchSuggestion,
                results: List<SearchResult>,
                responseInfo: ResponseInfo
            ) {
            }

            override fun onFeedbackItemClick(responseInfo: ResponseInfo) {
            }

            override fun onHistoryItemClick(historyRecord: HistoryRecord) {
                "HistoryRecord clicked: ${historyRecord.name}".postMessage()
            }

            override fun onError(e: Exception) {
                "Error happened: $e".postMessage()
            }

            // Shows the text as a message anchored to the fragment's view.
            private fun String.postMessage() {
                DisplayUtils.showMessage(view, this)
            }

            override fun onPopulateQueryClick(
                suggestion: SearchSuggestion,
                responseInfo: ResponseInfo
            ) {
                // Replacing the query text passes through the text watcher, which starts a search
                // for the suggestion's name.
                binding.queryEditText.setText(suggestion.name)
            }

            override fun onOfflineSearchResultsShown(
                results: List<OfflineSearchResult>,
                responseInfo: OfflineResponseInfo
            ) {
            }
        })
    }

    private fun showSearchMode() {
        // Search mode and driving mode pass opposite flags to applyLocationPuckState.
        applyLocationPuckState(false, binding.mapView)

        binding.apply {
            queryEditText.isVisible = true
            navigateButton.isVisible = false
            // INVISIBLE keeps the driving controls' layout space while hiding them; the bottom
            // navigation is shown again for searching.
            speedLimitView.visibility = View.INVISIBLE
            soundButton.visibility = View.INVISIBLE
            maneuverView.visibility = View.INVISIBLE
            routeOverviewButton.visibility = View.INVISIBLE
            tripProgressCard.visibility = View.INVISIBLE
        }
        (activity as MainActivity).setBottomNavVisible(true)
    }

    private fun exitSearch() {
        // Emptying the text runs the watcher's empty branch, so clearRoute clears the line and
        // requests overview first. resetRouteState then sets the routes and requests the following
        // camera.
        binding.queryEditText.setText("")
        binding.queryEditText.isVisible = false
        binding.searchResultsView.isVisible = false
        resetRouteState()
    }

    private fun resetRouteState() {
        applyLocationPuckState(true, binding.mapView)

        // Setting the session's routes notifies the routes observer, and onRouteUpdated then draws
        // them and frames the primary route.
        mapboxNavigation.setNavigationRoutes(currentRoutes)
        navigationCamera.requestNavigationCameraToFollowing()
        binding.apply {
            soundButton.isVisible = true
            routeOverviewButton.isVisible = true
            tripProgressCard.isVisible = true
            speedLimitView.isVisible = true
        }
        (activity as MainActivity).setBottomNavVisible(false)
    }

    private fun clearRoute() {
        // Without a loaded style the line is not cleared, but the viewport data is still reset and
        // the camera still moves to overview.
        binding.mapView.mapboxMap.style?.let { style ->
            routeLineApi.clearRouteLine { value ->
                drawRoutes(style, value)
            }
        }
        // evaluate must follow clearRouteData so the viewport is recomputed from the cleared data.
        viewportDataSource.clearRouteData()
        viewportDataSource.evaluate()
        navigationCamera.requestNavigationCameraToOverview()
    }

    private fun setLoadingVisible(isVisible: Boolean) {
        binding.loadingIndicator.isVisible = isVisible
    }

    /**
     * Requests a route from the current location to [point] and reports to [callback]
     * whether any route was found.
     */
    private fun fetchRoute(point: Point, units: String, callback: (Boolean) -> Unit) {
        // Uses the provider's last location as the origin; when it is null, the method returns
        // without requesting a route and without calling callback.
        val origin = locationProvider.lastLocation
        if (origin == null) return
        val originPoint = Point.fromLngLat(origin.longitude, origin.latitude) ?: return

        // A two-point request: the origin first, then the chosen destination.
        val waypoints = listOf(originPoint, point)

        // applyLanguageAndVoiceUnitOptions derives voice units from the context, and the later
        // voiceUnits call replaces them with the units from the settings, since builder setters
        // overwrite earlier values.
        mapboxNavigation.requestRoutes(
            RouteOptions.builder()
                .applyDefaultNavigationOptions()
                .applyLanguageAndVoiceUnitOptions(mContext)
                .voiceUnits(units)
                .coordinates(waypoints)
                .build(),
            object : NavigationRouterCallback {
                // A cancelled request calls neither the callback nor setLoadingVisible.
                override fun onCanceled(routeOptions: RouteOptions, routerOrigin: String) {
                }

                override fun onRoutesReady(routes: List<NavigationRoute>, routerOrigin: String) {
                    // Only a non-empty result is stored, drawn and reported as success. An empty
                    // list reports false and leaves the loading indicator as it was.
                    if (routes.isNotEmpty()) {
                        currentRoutes = routes
                        onRoutesFetched(currentRoutes)
                        binding.navigateButton.isVisible = true
                        setLoadingVisible(false)
                        callback(true)
                        return
                    }
                    callback(false)
                }

                // The message uses the first failure's text, which is null when reasons is empty;
                // the loading indicator is hidden before false is reported.
                override fun onFailure(reasons: List<RouterFailure>, routeOptions: RouteOptions) {
                    setLoadingVisible(false)
                    DisplayUtils.showMessage(
                        view,
                        RouteStrings.current().routeError(reasons.firstOrNull()?.message)
                    )
                    callback(false)
                }
            }
        )

    }

    // endregion

    private fun onLocationSettingsResult(result: ActivityResult) {
        // Result codes other than OK and CANCELED are ignored.
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                Log.d(TAG, "User enabled location settings. Starting navigation.")
                startTripSession()
            }

            Activity.RESULT_CANCELED -> {
                Log.w(TAG, "User declined location settings. Showing error.")
                showLocationError()
            }
        }
    }

    /**
     * Shows a dialog that never auto-dismisses and closes this fragment straight after. Nothing
     * happens when the fragment has no activity.
     */
    private fun showLocationError() {
        activity?.let {
            it.showMessageWithTitle(
                title = RouteStrings.current().locationErrorTitle(),
                message = RouteStrings.current().locationErrorMessage(),
                dismissAfter = DismissAfter.Never,
                dismissButtonClicked = {}
            )

            dismissFragment()
        }
    }

    // region — Click handlers

    private fun onNavigateClick(view: View) {
        exitSearch()
    }

    private fun onSearchClick(view: View) {
        showSearchMode()
    }

    private fun onOverviewClick(view: View) {
        navigationCamera.requestNavigationCameraToFollowing()
        // The button's text is shown for 1500 ms.
        binding.run { routeOverviewButton.showTextAndExtend(1500L) }
    }

    private fun onRecenterClick(view: View) {
        navigationCamera.requestNavigationCameraToOverview()
        binding.run { recenterButton.showTextAndExtend(1500L) }
    }

    /**
     * Toggles between the two volumes: it animates the sound button for 1500 ms, then sets the
     * other volume on the voice handler.
     */
    private fun onVolumeClick(view: View) {
        when (voiceHandler.getVolume()) {
            Volume.MUTE -> {
                binding.run { soundButton.unmuteAndExtend(1500L) }
                voiceHandler.setVolume(Volume.FULL)
            }

            Volume.FULL -> {
                binding.run { soundButton.muteAndExtend(1500L) }
                voiceHandler.setVolume(Volume.MUTE)
            }
        }
    }

    // endregion

    // region — Map observers / listeners

    private fun onVoiceInstruction(voiceInstructions: VoiceInstructions) {
        voiceHandler.play(voiceInstructions)
    }

    /**
     * The recenter button is hidden while the camera follows or is moving to follow, and shown in
     * the other three states.
     */
    private fun updateRecenterButton(navigationCameraState: NavigationCameraState) {
        when (navigationCameraState) {
            NavigationCameraState.TRANSITION_TO_FOLLOWING,
            NavigationCameraState.FOLLOWING -> binding.recenterButton.isInvisible = true

            NavigationCameraState.TRANSITION_TO_OVERVIEW,
            NavigationCameraState.IDLE,
            NavigationCameraState.OVERVIEW -> binding.recenterButton.isInvisible = false
        }
    }

    /**
     * Per progress update, this refreshes the route line, maneuver arrows, viewport, maneuver
     * banner and trip progress in that order. Each map-layer render is skipped when no style is
     * loaded, but the viewport is still fed and evaluated.
     */
    private fun onRouteProgress(routeProgress: RouteProgress) {
        routeLineApi.updateWithRouteProgress(routeProgress) { result ->
            renderRouteResult(result)
        }
        val arrowUpdate = routeArrowApi.addUpcomingManeuverArrow(routeProgress)
        binding.mapView.mapboxMap.style?.let { routeArrowView.renderManeuverUpdate(it, arrowUpdate) }
        viewportDataSource.onRouteProgressChanged(routeProgress)
        viewportDataSource.evaluate()
        binding.mapView.mapboxMap.style?.let {
            val routeArrowUpdate = routeArrowApi.addUpcomingManeuverArrow(routeProgress)
            routeArrowView.renderManeuverUpdate(it, routeArrowUpdate)
        }
        val maneuvers = maneuverApi.getManeuvers(routeProgress)
        // On error, a localized message shows the error text; on success, the maneuver view is
        // made visible and given the full result.
        maneuvers.fold(
            { error ->
                DisplayUtils.showMessage(view, RouteStrings.current().maneuverError(error.errorMessage))
            },
            {
                binding.maneuverView.visibility = View.VISIBLE
                binding.maneuverView.renderManeuvers(maneuvers)
            }
        )
        binding.tripProgressView.render(
            tripProgressApi.getTripProgress(routeProgress)
        )
    }

    /**
     * Non-empty routes are drawn with alternative-route metadata, and the viewport frames the
     * first (primary) route. An empty list clears the line, arrows and viewport data and moves the
     * camera to overview.
     */
    private fun onRouteUpdated(routeUpdateResult: RoutesUpdatedResult) {
        val routes = routeUpdateResult.navigationRoutes
        if (routes.isNotEmpty()) {
            routeLineApi.setNavigationRoutes(
                routes,
                mapboxNavigation.getAlternativeMetadataFor(routes)
            ) { value ->
                renderRouteUpdate(value)
            }
            viewportDataSource.onRouteChanged(routes.first())
            viewportDataSource.evaluate()
        } else {
            binding.mapView.mapboxMap.style?.let {
                routeLineApi.clearRouteLine { value ->
                    drawRouteFallback(it, value)
                }
                routeArrowView.render(it, routeArrowApi.clearArrows())
            }
            viewportDataSource.clearRouteData()
            viewportDataSource.evaluate()
            navigationCamera.requestNavigationCameraToOverview()
        }
    }

    /**
     * Drawing is skipped when the map has no loaded style.
     */
    private fun renderRouteUpdate(value: Expected<RouteLineError, RouteSetValue>) {
        binding.mapView.mapboxMap.style?.let { routeLineView.renderRouteDrawData(it, value) }
    }

    /**
     * Renders the clearing of the route line on the given style.
     */
    private fun drawRouteFallback(style: Style, value: Expected<RouteLineError, RouteLineClearValue>) {
        routeLineView.renderClearRouteLineValue(style, value)
    }


    /**
     * Renders the clearing of the route line, as called from clearRoute.
     */
    private fun drawRoutes(style: Style, value: Expected<RouteLineError, RouteLineClearValue>) {
        routeLineView.renderClearRouteLineValue(style, value)
    }

    /**
     * The location-permission success callback starts the trip session.
     */
    private fun onLocationEnabled() {
        startTripSession()
    }

    /**
     * The location-permission failure callback shows the error dialog, which also closes this
     * fragment.
     */
    private fun onLocationDisabled() {
        showLocationError()

    }


    /**
     * Drawing, viewport framing and the move to overview all happen inside the callback and only
     * when a style is loaded. routes.first() is safe because the only caller passes a non-empty
     * list.
     */
    private fun onRoutesFetched(routes: List<NavigationRoute>) {
        routeLineApi.setNavigationRoutes(routes) { value ->
            binding.mapView.mapboxMap.style?.let {
                routeLineView.renderRouteDrawData(it, value)
                viewportDataSource.onRouteChanged(routes.first())
                viewportDataSource.evaluate()
                navigationCamera.requestNavigationCameraToOverview()
            }
        }
    }


    /**
     * Renders a route-line update produced from route progress, if a style is loaded.
     */
    private fun renderRouteResult(result: Expected<RouteLineError, RouteLineUpdateValue>) {
        binding.mapView.mapboxMap.style?.let {
            routeLineView.renderRouteLineUpdate(it, result)
        }
    }
    // endregion
}

/*
 * Previews driving routes on a Mapbox map and runs turn-by-turn navigation along them, with the
 * screen driven entirely by the states emitted from mapRoutesViewModel.state. One collector maps
 * each state to a UI method: route selection, the drive to the centre, active route navigation,
 * arrival, finish, or errors. Those methods call back into the view model, which emits the next
 * state. A single MapboxNavigation from MapboxNavigationProvider is shared across the fragment. A
 * trip session starts once permissions are granted. Preview registers only a location observer,
 * while navigation also registers route, progress, voice and, optionally, off-route observers, and
 * stopNavigation removes them. Location checks go through LocationUtils, and previewRequested
 * keeps a pending preview alive across a round trip to the system settings.
 */
package com.telroto.route_led.feature.navigation.ui.fragments.map_routes

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.telroto.route_led.RouteLedApplication
import com.telroto.route_led.common.data.model.RouteCoordinate
import com.telroto.route_led.feature.navigation.data.repository.RouteResult
import com.telroto.route_led.model.DistanceUnits
import com.telroto.route_led.service.offlinemaps.TileStoreHolder
import com.telroto.route_led.ui.activities.MainActivity
import com.telroto.route_led.ui.fragments.mapbox_common.NavigationSettingsHandler
import com.telroto.route_led.ui.fragments.mapbox_common.marker.showStartEndMarkers
import com.telroto.route_led.ui.fragments.mapbox_common.navigationoptionsmenu.NavigationSettingsMenuViewModel
import com.telroto.route_led.ui.fragments.mapbox_common.voice_handler.Volume
import com.telroto.route_led.ui.views.dialog.DismissAfter
import com.telroto.route_led.ui.views.dialog.showWarningDialog
import com.telroto.route_led.utils.DistanceFormatter
import com.telroto.route_led.utils.DistanceSpanFormatter
import com.telroto.route_led.utils.InsetsDefaults
import com.telroto.route_led.utils.PermissionUtils
import com.telroto.route_led.utils.RatingPrompt
import com.telroto.route_led.utils.navigateUp
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.OnTokenCanceledListener
import com.mapbox.api.directions.v5.models.VoiceInstructions
import com.mapbox.bindgen.Expected
import com.mapbox.common.location.Location
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.ImageHolder
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.Style
import com.mapbox.maps.plugin.LocationPuck
import com.mapbox.maps.plugin.LocationPuck2D
import com.mapbox.maps.plugin.PuckBearing
import com.mapbox.maps.plugin.animation.MapAnimationOptions
import com.mapbox.maps.plugin.animation.camera
import com.mapbox.maps.plugin.locationcomponent.OnIndicatorPositionChangedListener
import com.mapbox.maps.plugin.locationcomponent.location
import com.mapbox.navigation.base.formatter.UnitType
import com.mapbox.navigation.base.options.NavigationOptions
import com.mapbox.navigation.base.options.RoutingTilesOptions
import com.mapbox.navigation.base.route.NavigationRoute
import com.mapbox.navigation.base.trip.model.RouteLegProgress
import com.mapbox.navigation.base.trip.model.RouteProgress
import com.mapbox.navigation.core.MapboxNavigation
import com.mapbox.navigation.core.MapboxNavigationProvider
import com.mapbox.navigation.core.arrival.ArrivalController
import com.mapbox.navigation.core.directions.session.RoutesObserver
import com.mapbox.navigation.core.directions.session.RoutesUpdatedResult
import com.mapbox.navigation.core.trip.session.LocationMatcherResult
import com.mapbox.navigation.core.trip.session.LocationObserver
import com.mapbox.navigation.core.trip.session.OffRouteObserver
import com.mapbox.navigation.core.trip.session.RouteProgressObserver
import com.mapbox.navigation.core.trip.session.VoiceInstructionsObserver
import com.mapbox.navigation.tripdata.maneuver.api.MapboxManeuverApi
import com.mapbox.navigation.tripdata.maneuver.model.Maneuver
import com.mapbox.navigation.tripdata.maneuver.model.ManeuverError
import com.mapbox.navigation.tripdata.progress.api.MapboxTripProgressApi
import com.mapbox.navigation.tripdata.progress.model.EstimatedTimeToArrivalFormatter
import com.mapbox.navigation.tripdata.progress.model.PercentDistanceTraveledFormatter
import com.mapbox.navigation.tripdata.progress.model.TimeRemainingFormatter
import com.mapbox.navigation.tripdata.progress.model.TripProgressUpdateFormatter
import com.mapbox.navigation.tripdata.speedlimit.api.MapboxSpeedInfoApi
import com.mapbox.navigation.tripdata.speedlimit.model.SpeedInfoValue
import com.mapbox.navigation.ui.maps.camera.NavigationCamera
import com.mapbox.navigation.ui.maps.camera.data.MapboxNavigationViewportDataSource
import com.mapbox.navigation.ui.maps.camera.lifecycle.NavigationBasicGesturesHandler
import com.mapbox.navigation.ui.maps.camera.transition.NavigationCameraTransitionOptions
import com.mapbox.navigation.ui.maps.location.NavigationLocationProvider
import com.mapbox.navigation.ui.maps.route.arrow.api.MapboxRouteArrowApi
import com.mapbox.navigation.ui.maps.route.arrow.api.MapboxRouteArrowView
import com.mapbox.navigation.ui.maps.route.arrow.model.RouteArrowOptions
import com.mapbox.navigation.ui.maps.route.line.api.MapboxRouteLineApi
import com.mapbox.navigation.ui.maps.route.line.api.MapboxRouteLineView
import com.mapbox.navigation.ui.maps.route.line.model.MapboxRouteLineApiOptions
import com.mapbox.navigation.ui.maps.route.line.model.MapboxRouteLineViewOptions
import com.mapbox.navigation.ui.maps.route.line.model.RouteLineClearValue
import com.mapbox.navigation.ui.maps.route.line.model.RouteLineError
import com.mapbox.navigation.ui.maps.route.line.model.RouteLineUpdateValue
import com.mapbox.navigation.ui.maps.route.line.model.RouteSetValue
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.NavigationBinding
import geo.AppLogger
import geo.DistanceCalculator
import localization.currentLocale
import java.util.Locale
import kotlin.reflect.jvm.isAccessible
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import location.LocationUtils
import com.telroto.route_led.feature.navigation.ui.fragments.map_routes.previewToTestCentre as routeToTestCentre
import app.text.ResourceProvider
import voice.VoiceHandler

/**
 * Marked as a Hilt entry point. The number given to MapRoutesFragmentBase is passed on to that
 * base class unchanged.
 */
@AndroidEntryPoint
class MapRoutesFragment : MapRoutesFragmentBase(2131296640) {

    /**
     * testRouteId is read only in showInitialState, where -1 switches from loading a route to
     * previewing the drive to the centre.
     */
    internal val navArgs by navArgs<MapRoutesFragmentArgs>()
    /**
     * Owns the state flow that drives every UI method here, plus navigationSettings. The fragment
     * reports route progress and speed back to it.
     */
    internal val mapRoutesViewModel: MapRoutesFragmentViewModel by viewModels()
    internal val navigationSettingsViewModel: NavigationSettingsMenuViewModel by viewModels()

    /**
     * Created in onCreate with the fragment lifecycle. It plays voice instructions and the
     * over-limit beep, holds the volume toggled by the sound button, and is also handed to
     * NavigationSettingsHandler.
     */
    internal lateinit var voiceHandler: VoiceHandler
    private lateinit var tripProgressApi: MapboxTripProgressApi
    /**
     * Stays null until the camera zoom listener first fires. While it is null the zoom buttons do
     * nothing, and previewAtTestCentre passes it to zoomCamera, where null leaves the zoom
     * unchanged.
     */
    private var zoomLevel: Double? = null
    /**
     * Set by previewToTestCentre and cleared only by previewAtTestCentre. While it is true,
     * returning from location settings or a positive location check runs the preview again instead
     * of stopping.
     */
    private var previewRequested: Boolean = false
    /**
     * False until the first rationale dialog is shown. Later dialogs append an extra paragraph.
     * Because showLocationRationale sets it right after show(), it is already true whenever a
     * positive-button callback reads it.
     */
    private var rationaleShown: Boolean = false
    /**
     * Built in onCreate and used for the one-shot position fetch in requestCurrentLocation.
     * zoomCamera obtains its own client instead.
     */
    internal lateinit var fusedLocationProviderClient: FusedLocationProviderClient
    private lateinit var locationUtils: LocationUtils
    /**
     * Reset to false by startNavigation and set once the first on-route report arrives. Off-route
     * reports received before that are ignored, so an initial off-route state at the start of a
     * drive never starts the countdown.
     */
    private var offRouteSeen = false

    // recurring beep job state
    private var speedBeepJob: Job? = null

    /**
     * These lateinit fields are all assigned in onViewCreated. Any observer or click path that
     * reaches them before that point throws UninitializedPropertyAccessException.
     */
    private lateinit var routeLineApi: MapboxRouteLineApi
    private lateinit var routeLineView: MapboxRouteLineView
    private lateinit var routeArrowView: MapboxRouteArrowView
    private lateinit var viewPortDatasource: MapboxNavigationViewportDataSource
    private lateinit var navigationCamera: NavigationCamera
    private lateinit var mapboxMap: MapboxMap
    private lateinit var navigationSettingsHandler: NavigationSettingsHandler

    /**
     * Set in onCreateView and cleared in onDestroyView. navigationBinding throws once it is null,
     * so callbacks that can arrive late go through withBinding instead.
     */
    internal var binding: NavigationBinding? = null
    internal val navigationBinding: NavigationBinding get() = binding!!
    /**
     * Captured from the location component in onViewCreated before the custom puck replaces it.
     * updateLocationPuck(false) puts it back.
     */
    private lateinit var defaultLocationPuck: LocationPuck

    /**
     * Routing tiles are read from the tile store held by TileStoreHolder. The same store is used
     * when the navigation instance is created below.
     */
    private val navigationOptions = RoutingTilesOptions.Builder()
        .tileStore(TileStoreHolder.tileStore)
        .build()

    /**
     * Returning true lets Mapbox move to the next route leg automatically on reaching a waypoint,
     * with no confirmation from the user.
     */
    private val arrivalController = object : ArrivalController {
        override fun navigateNextRouteLeg(routeLegProgress: RouteLegProgress): Boolean = true
    }

    // Service control
    internal val mapboxNavigation: MapboxNavigation =
        if (MapboxNavigationProvider.isCreated()) {
            // Reuses the instance already held by the provider. Because the property initializer
            // runs when the fragment object is built, a new fragment picks up any instance still
            // alive from an earlier screen.
            MapboxNavigationProvider.retrieve()
        } else {
            // Built on the application context so it does not hold this fragment. onDestroy
            // destroys it through the provider, so the next fragment creates a fresh one.
            MapboxNavigationProvider.create(
                NavigationOptions.Builder(RouteLedApplication.appContext())
                    .routingTilesOptions(navigationOptions)
                    .build()
            )
        }

    /**
     * Created on first access only.
     */
    internal val routeHelper: MapboxSpeedInfoApi by lazy { MapboxSpeedInfoApi() }
    /**
     * Both location observers push matched positions into it. onViewCreated installs it as the
     * map's location provider, so the puck follows map-matched positions rather than raw GPS.
     */
    private val navigationLocationProvider = NavigationLocationProvider()

    private val routeArrowApi = MapboxRouteArrowApi()
    /**
     * Always formats in miles, and it is shared by the maneuver banner and the trip progress
     * distance-remaining text.
     */
    internal val distanceFormatter: DistanceSpanFormatter = DistanceSpanFormatter(DistanceUnits.MILES)
    private val maneuverApi: MapboxManeuverApi = MapboxManeuverApi(distanceFormatter)

    /**
     * Registered while the fragment is constructed, as the Activity Result API requires. Its
     * result goes to onPermissionsResult, which runs whichever callbacks requestPermissions stored
     * last.
     */
    private val locationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            onPermissionsResult(permissions)
        }

    /**
     * Default to no-ops and are replaced on every requestPermissions call. A result therefore
     * always runs the callbacks of the most recent request.
     */
    private var onPermissionsGranted: (() -> Unit) = {}
    private var onPermissionsDenied: (() -> Unit) = {}

    /**
     * Handed to LocationUtils.requestLocationServices when location is off. Its result goes to
     * onLocationPermissionResult, not to onPermissionsResult.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions -> onLocationPermissionResult(permissions) }

    /**
     * Handed to LocationUtils. The result code is ignored, and coming back from settings always
     * re-runs the check in onLocationSettingsResult.
     */
    private val locationSettingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { _ -> onLocationSettingsResult() }

    /**
     * Starts as an empty, already-started job so that cancel() in onOffRouteChanged and
     * stopNavigation always has a job to act on before the first countdown.
     */
    private var navigatingOffRouteCountDownJob: Job = lifecycleScope.launch { }

    /**
     * Registered only when startNavigation is asked to include it, which happens on the drive to
     * the route start.
     */
    private val navigatingOffRouteObserver = OffRouteObserver { offRoute ->
        onOffRouteChanged(offRoute)
    }

    /**
     * Used in preview mode. It moves the puck and refreshes the viewport frames but never changes
     * the camera state.
     */
    private val locationObserver = object : LocationObserver {
        override fun onNewRawLocation(rawLocation: Location) {}

        override fun onNewLocationMatcherResult(locationMatcherResult: LocationMatcherResult) {
            val enhancedLocation = locationMatcherResult.enhancedLocation
            // Passing keyPoints lets the puck animate through intermediate matched points. Bearing
            // changes are animated over 250 ms.
            navigationLocationProvider.changePosition(
                location = enhancedLocation,
                keyPoints = locationMatcherResult.keyPoints,
                bearingTransitionOptions = { setDuration(250L) },
            )
            viewPortDatasource.onLocationChanged(enhancedLocation)
            viewPortDatasource.evaluate()
        }
    }

    /**
     * Used while navigating. followingRequested belongs to this single observer object and is
     * never reset, so only the first matched location after the first registration switches the
     * camera to following.
     */
    private val navigatingLocationObserver = object : LocationObserver {
        var followingRequested = false

        override fun onNewRawLocation(rawLocation: Location) {}

        override fun onNewLocationMatcherResult(locationMatcherResult: LocationMatcherResult) {
            val location = locationMatcherResult.enhancedLocation
            // Runs in a coroutine tied to the view lifecycle, separate from the synchronous puck
            // and viewport update that follows.
            viewLifecycleOwner.lifecycleScope.launch {
                handleLocationMatcherResult(locationMatcherResult)
            }
            navigationLocationProvider.changePosition(
                location = location,
                keyPoints = locationMatcherResult.keyPoints,
                bearingTransitionOptions = { setDuration(250L) },
            )
            viewPortDatasource.onLocationChanged(location)
            viewPortDatasource.evaluate()
            // maxDuration 0 makes the switch to following instant rather than animated from
            // wherever the camera was.
            if (!followingRequested) {
                followingRequested = true
                navigationCamera.requestNavigationCameraToFollowing(
                    stateTransitionOptions = NavigationCameraTransitionOptions.Builder()
                        .maxDuration(0L) // instant transition
                        .build()
                )
            }
        }
    }

    /**
     * Forwards each progress update to onRouteProgress.
     */
    private val navigatingRouteProgressObserver = RouteProgressObserver { routeProgress ->
        onRouteProgress(routeProgress)
    }

    /**
     * Forwards route changes to onRouteUpdated so the viewport tracks the active route.
     */
    private val navigatingRoutesObserver = RoutesObserver { routeUpdateResult ->
        onRouteUpdated(routeUpdateResult)
    }

    /**
     * Despite its name, this fires whenever the location indicator moves, not on taps. onMapClick
     * receives the puck position.
     */
    private val mapClickListener = OnIndicatorPositionChangedListener { point ->
        onMapClick(point)
    }

    /**
     * Each instruction goes straight to voiceHandler, which applies the current volume.
     */
    private val voiceInstructionsObserver = VoiceInstructionsObserver { voiceInstructions ->
        onVoiceInstruction(voiceInstructions)
    }

    /**
     * The location client and voice handler are created here, before any view exists, because
     * permission and settings flows started from onViewCreated use them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(requireActivity())
        voiceHandler = VoiceHandler(requireContext(), lifecycle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated here and released in onDestroyView. The returned root belongs to this binding.
        binding = NavigationBinding.inflate(inflater, container, false)
        return navigationBinding.root
    }

    @SuppressLint("MissingPermission")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // locationUtils must exist before any location check runs, including the one reached
        // through ensurePermissions at the end of this method.
        locationUtils = LocationUtils(locationSettingsLauncher)
        // collectLatest hands each settings value to onNavigationSettingsChanged. A newer value
        // cancels a handler still running for an older one.
        viewLifecycleOwner.lifecycleScope.launch {
            mapRoutesViewModel.navigationSettings.collectLatest { settings ->
                onNavigationSettingsChanged(settings)
            }
        }
        // Installed on the shared navigation instance, replacing any arrival controller set
        // earlier.
        mapboxNavigation.setArrivalController(arrivalController)
        val mapView: MapView = navigationBinding.mapView
        mapboxMap = mapView.mapboxMap

        viewPortDatasource = MapboxNavigationViewportDataSource(mapboxMap)
        // Both camera modes start with large insets. startNavigation later switches the overview
        // padding to small insets.
        viewPortDatasource.followingPadding = InsetsDefaults.INSTANCE.largeInsets
        viewPortDatasource.overviewPadding = InsetsDefaults.INSTANCE.largeInsets
        viewPortDatasource.evaluate()

        // Receives the settings flow, map view and voice handler. ::syncUi is the callback it uses
        // to refresh the screen.
        navigationSettingsHandler = NavigationSettingsHandler(
            requireContext(),
            lifecycle,
            mapRoutesViewModel.navigationSettings,
            mapView,
            voiceHandler,
            ::syncUi
        )

        navigationCamera = NavigationCamera(mapboxMap, navigationBinding.mapView.camera, viewPortDatasource)
        // NavigationBasicGesturesHandler puts the navigation camera into idle when the user pans
        // or zooms, so manual gestures are not overridden.
        mapView.camera.addCameraAnimationsLifecycleListener(NavigationBasicGesturesHandler(navigationCamera))

        // Keeps zoomLevel equal to the map's current zoom. The zoom buttons step from that value.
        mapView.camera.addCameraZoomChangeListener { zoom ->
            setCurrentZoom(zoom)
        }

        mapView.location.apply {
            setLocationProvider(navigationLocationProvider)
            enabled = true
            defaultLocationPuck = locationPuck

            locationPuck = LocationPuck2D(bearingImage = ImageHolder.from(2131165936))

            puckBearingEnabled = true
            // COURSE orients the puck by the direction of travel rather than the compass heading.
            puckBearing = PuckBearing.COURSE
        }

        // Distance remaining uses the same miles formatter as the maneuver banner, so the two
        // always show the same units.
        val tripProgressFormatter = TripProgressUpdateFormatter.Builder(requireContext())
            .distanceRemainingFormatter(distanceFormatter)
            .timeRemainingFormatter(TimeRemainingFormatter(requireContext()))
            .percentRouteTraveledFormatter(PercentDistanceTraveledFormatter())
            .estimatedTimeToArrivalFormatter(EstimatedTimeToArrivalFormatter(requireContext(), -1))
            .build()
        tripProgressApi = MapboxTripProgressApi(tripProgressFormatter)

        val routeLineOptions: MapboxRouteLineApiOptions =
            MapboxRouteLineApiOptions.Builder()
                .vanishingRouteLineEnabled(true)
                .build()
        routeLineApi = MapboxRouteLineApi(routeLineOptions)
        // The route line is drawn below the "road-label" layer so street names stay on top of it.
        routeLineView = MapboxRouteLineView(
            MapboxRouteLineViewOptions.Builder(requireContext())
                .routeLineBelowLayerId("road-label")
                .originWaypointIcon(2131165424)
                .destinationWaypointIcon(2131165428)
                .build()
        )
        routeArrowView =
            MapboxRouteArrowView(RouteArrowOptions.Builder(requireContext()).build())

        // Main dispatcher from UI state to screen method. Each branch runs synchronously, and the
        // when covers every listed state with no else branch.
        viewLifecycleOwner.lifecycleScope.launch {
            mapRoutesViewModel.state.collectLatest { state ->
                when (state) {
                    MapRoutesUiState.Initial -> showInitialState()
                    is MapRoutesUiState.RouteActiveState.Complete -> onArrivedAtRouteStart(state)
                    is MapRoutesUiState.RouteFinishedState -> onNavigationEnded()
                    is MapRoutesUiState.RouteActiveState.Loading -> showNavigationLoading(state)
                    is MapRoutesUiState.RouteActiveState.Loaded -> startRouteNavigation(state)
                    MapRoutesUiState.RouteLoadState.Loading -> resetRouteState()
                    is MapRoutesUiState.RouteLoadState.Loaded -> showRouteSelectionUi(state)
                    is MapRoutesUiState.RouteLoadState.LoadedToTestCentre -> showNavigatingUi(state)
                    is MapRoutesUiState.RouteLoadState.LoadedToTestCentreError -> showNavigationError(state)
                    is MapRoutesUiState.RouteLoadState.Error -> showErrorUi()
                }
            }
        }
        // Separate collector that stops beeping in every state except the drive to the centre and
        // active route navigation. It does this by passing a null limit, which cancels
        // speedBeepJob.
        viewLifecycleOwner.lifecycleScope.launch {
            mapRoutesViewModel.state.collectLatest { state ->
                if (state !is MapRoutesUiState.RouteLoadState.LoadedToTestCentre && state !is MapRoutesUiState.RouteActiveState.Loaded) {
                    updateOverSpeedLimitBeep(0, null)
                }
            }
        }
        // Both handlers receive every state in order. Using collect rather than collectLatest
        // means a later state never cancels their work for an earlier one.
        val onRouteState = MapRoutesFragmentOnViewCreated2_1(this)
        val onRouteLoaded = MapRoutesFragmentOnViewCreated3_1(this)
        viewLifecycleOwner.lifecycleScope.launch {
            mapRoutesViewModel.state.collect { state -> onRouteState(state); onRouteLoaded(state) }
        }
        // The trip session starts only after location (and on API 33+ notification) permission is
        // held. super.onViewCreated runs after all setup here.
        ensurePermissions { startTripSession() }
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * stopNavigation still reads navigationBinding, so binding may only be cleared after it. The
     * bottom navigation is shown again because the preview and navigation modes may have hidden
     * it.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        stopNavigationObservers()
        stopNavigation()
        (activity as MainActivity).setBottomNavVisible(true)
        binding = null
    }

    /**
     * Destroys the shared navigation instance, so the next fragment's property initializer creates
     * a new one.
     */
    override fun onDestroy() {
        super.onDestroy()
        MapboxNavigationProvider.destroy()
    }

    @SuppressLint("MissingPermission")
    private fun startTripSession() {
        mapboxNavigation.startTripSession()
        viewLifecycleOwner.lifecycleScope.launch {
            syncUi()
        }
    }

    /**
     * Removes only the preview observer. The navigation observers are removed by stopNavigation.
     */
    fun stopNavigationObservers() {
        mapboxNavigation.unregisterLocationObserver(locationObserver)
    }

    /**
     * Registers the preview observer. showRouteSelectionUi calls it each time route selection is
     * shown.
     */
    fun registerPreviewLocationObserver() {
        mapboxNavigation.registerLocationObserver(locationObserver)
    }

    /**
     * An empty result map, such as from an interrupted request, counts as denied.
     */
    private fun onPermissionsResult(permissions: Map<String, Boolean>) {
        // If any permission was denied, we execute the onPermissionsDenied function
        if (permissions.isEmpty() || permissions.any { !it.value }) {
            onPermissionsDenied()
            return
        }
        // All permissions granted, we proceed with the function passed to ensurePermissions
        onPermissionsGranted()
    }

    /**
     * Unlike onPermissionsResult, an empty result map here counts as granted and moves on to the
     * location check. Only a non-empty map with at least one false value hides the spinner and
     * shows the rationale.
     */
    private fun onLocationPermissionResult(permissions: Map<String, Boolean>) {
        if (permissions.isNotEmpty() && permissions.any { !it.value }) {
            Log.w(TAG, "permissionLauncher: user denied permissions")
            navigationBinding.loadingIndicator.visibility = View.GONE
            checkLocationEnabledDenied()
            return
        }
        locationUtils.checkLocationEnabled(requireContext()) { isEnabled -> onLocationEnabled(isEnabled) }
    }

    /**
     * Called whatever the settings screen returned. With a preview pending it retries the whole
     * preview; otherwise it asks for location services again.
     */
    private fun onLocationSettingsResult() {
        Log.d(TAG, "Returned from location settings. Checking again\u2026")
        if (previewRequested) {
            previewToTestCentre()
        } else {
            locationUtils.requestLocationServices(
                requireContext(),
                permissionLauncher,
                { showSettingsPrompt() },
                { checkLocationEnabledDenied() }
            )
        }
    }

    /**
     * Enabled with no pending preview does nothing. Disabled hides the spinner and shows the
     * settings prompt, which also navigates up.
     */
    private fun onLocationEnabled(enabled: Boolean) {
        if (enabled && previewRequested) {
            previewToTestCentre()
        } else if (!enabled) {
            navigationBinding.loadingIndicator.visibility = View.GONE
            showSettingsPrompt()
        }
    }

    /**
     * The positive button opens the app's system settings page. The check inside already sees
     * rationaleShown as true because showLocationRationale sets it on show.
     */
    fun checkLocationEnabledDenied() {
        showLocationRationale {
            if (rationaleShown) {
                openAppSettings()
            }
        }
    }

    /**
     * Opens the system details page for this package, where the user can grant permissions by
     * hand.
     */
    private fun openAppSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.parse("package:${requireContext().packageName}")
        }
        startActivity(intent)
    }

    /**
     * Shows a non-dismissing error dialog and leaves the screen. When the fragment has no
     * activity, neither happens.
     */
    private fun showSettingsPrompt() {
        val activity = activity
        if (activity != null) {
            activity.showWarningDialog(
                title = ResourceProvider.getInstance().errorTitle,
                message = ResourceProvider.getInstance().locationRequiredMessage,
                dismissAfter = DismissAfter.Never,
                onClickListener = { }
            )
            navigateUp()
        }
    }

    /**
     * Asks for fine location, plus POST_NOTIFICATIONS on API 33 and later. With everything held,
     * proceedFunction runs at once. Otherwise the rationale comes first; its cancel button
     * navigates up and its continue button starts the request.
     */
    fun ensurePermissions(proceedFunction: () -> Unit) {
        val permissions = buildList {
            add(Manifest.permission.ACCESS_FINE_LOCATION)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                add(Manifest.permission.POST_NOTIFICATIONS)
            }
        }.toTypedArray()

        val granted = PermissionUtils.hasPermissions(requireContext(), *permissions)
        when {
            granted -> proceedFunction()

            else -> showLocationRationale {
                requestPermissions(
                    proceedFunction = proceedFunction,
                    permissions = permissions
                )
            }
        }
    }

    /**
     * The stored callbacks are what onPermissionsResult runs later. A denial, including an empty
     * result, sends the user to app settings rather than back.
     */
    private fun requestPermissions(
        proceedFunction: () -> Unit,
        permissions: Array<String>
    ) {
        onPermissionsGranted = proceedFunction
        onPermissionsDenied = { openAppSettings() }
        // Launch the request using the launcher compatible with multiple permissions
        locationPermissionLauncher.launch(permissions)
    }

    /**
     * The message is built from a base string, with a second string appended after a space on API
     * 33 and later. On any showing after the first, a further paragraph follows a blank line.
     */
    fun showLocationRationale(onPositiveButtonPressed: () -> Unit) {
        val baseText = getString(2131952106)
        val message = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            "$baseText ${getString(2131951659)}"
        } else {
            baseText
        }
        val formattedMessage = if (rationaleShown) {
            "$message\n\n${getString(2131952105)}"
        } else {
            message
        }
        AlertDialog.Builder(requireContext())
            .setTitle(ResourceProvider.getInstance().permissionsTitle)
            .setCancelable(true)
            .setMessage(formattedMessage)
            .setNegativeButton(
                ResourceProvider.getInstance().cancelLabel
            ) { _, _ ->
                navigateUp()
            }
            .setPositiveButton(
                ResourceProvider.getInstance().continueLabel
            ) { _, _ ->
                onPositiveButtonPressed()
            }
            .show()
        // Set after show() returns, before any button can be pressed.
        rationaleShown = true
    }

    /**
     * Chain: location services check, then a one-shot position fetch, then the distance comparison
     * in handleLocationForDistance.
     */
    @SuppressLint("MissingPermission")
    fun checkWithinDistance(
        destination: List<RouteCoordinate>,
        withinDistance: Double,
        proceedFunction: () -> Unit
    ) {
        checkLocationEnabled {
            requestCurrentLocation(
                destination = destination,
                withinDistance = withinDistance,
                proceedFunction = proceedFunction
            )
        }
    }

    @SuppressLint("MissingPermission")
    private fun requestCurrentLocation(
        destination: List<RouteCoordinate>,
        withinDistance: Double,
        proceedFunction: () -> Unit
    ) {
        // The custom token never reports cancellation, so the request cannot be cancelled from
        // here. Only a success listener is attached, so a failed fetch runs nothing further.
        fusedLocationProviderClient.getCurrentLocation(
            Priority.PRIORITY_BALANCED_POWER_ACCURACY,
            object : CancellationToken() {
                override fun onCanceledRequested(listener: OnTokenCanceledListener): CancellationToken =
                    CancellationTokenSource().token

                override fun isCancellationRequested(): Boolean = false
            }
        ).addOnSuccessListener { location ->
            handleLocationForDistance(
                destination = destination,
                withinDistance = withinDistance,
                proceedFunction = proceedFunction,
                location = location
            )
        }
    }

    private fun handleLocationForDistance(
        destination: List<RouteCoordinate>,
        withinDistance: Double,
        proceedFunction: () -> Unit,
        location: android.location.Location?
    ) {
        // A null fix is treated like location being unavailable: the settings prompt shows and the
        // screen navigates up.
        if (location == null) {
            showSettingsPrompt()
            return
        }
        val distance = calculateMinimumDistance(
            destinations = destination,
            currentLocation = location
        )
        // Null comes back only for an empty destination list, and in that case nothing happens.
        if (distance == null) return
        when {
            // The comparison is strictly less than. With a 200 m limit, 199.9 m proceeds, while
            // exactly 200 m shows the too-far message.
            distance < withinDistance -> {
                proceedFunction()
            }

            else -> showDistanceToast(
                distanceFromDestination = distance,
                minDistance = withinDistance.toFloat()
            )
        }
    }

    private fun calculateMinimumDistance(
        destinations: List<RouteCoordinate>,
        currentLocation: android.location.Location
    ): Float? {
        // Returns the distance to the nearest given coordinate, in metres. For example, distances
        // of 350 and 1200 give 350.
        return destinations.minOfOrNull { destination ->
            DistanceCalculator.distanceMeters(
                currentLocation.latitude,
                currentLocation.longitude,
                destination.lat,
                destination.lon
            ).toFloat()
        }
    }

    /**
     * Both distances are formatted in the user's chosen units and locale. With no locale, or no
     * activityViewModel, no message appears.
     */
    fun showDistanceToast(distanceFromDestination: Float, minDistance: Float) {
        val locale = currentLocale() ?: return
        val units = mapRoutesViewModel.navigationSettings.value.distanceUnits

        val distanceFromDestinationStr =
            DistanceFormatter.formatDistance(distanceFromDestination.toDouble(), units, locale)
        val minDistanceStr =
            DistanceFormatter.formatDistance(minDistance.toDouble(), units, locale)

        if (context != null) {
            val text = ResourceProvider.getInstance()
                .tooFarFromRouteMessage(distanceFromDestinationStr, minDistanceStr)
            activityViewModel?.showMessage(text)
        }
    }

    /**
     * Toggles all seven navigation views together, then switches the puck to match.
     */
    fun setNavigatingControlsVisible(displayNavigatingControls: Boolean) {
        val visibility = if (displayNavigatingControls) {
            View.VISIBLE
        } else {
            View.GONE
        }
        navigationBinding.currentSpeedInfo.visibility = visibility
        navigationBinding.speedLimitView.visibility = visibility
        navigationBinding.soundButton.visibility = visibility
        navigationBinding.maneuverView.visibility = visibility
        navigationBinding.tripProgressCard.visibility = visibility
        navigationBinding.routeOverviewButton.visibility = visibility
        navigationBinding.recenterButton.visibility = visibility
        updateLocationPuck(displayNavigatingControls)
    }

    /**
     * Navigating uses a fresh 2D puck that puts the image in topImage. Otherwise the puck captured
     * in onViewCreated is restored.
     */
    fun updateLocationPuck(navigating: Boolean) {
        var locationPuck: LocationPuck = LocationPuck2D(topImage = ImageHolder.from(2131165936))
        val locationComponent = navigationBinding.mapView.location
        if (!navigating) {
            locationPuck = defaultLocationPuck
        }
        locationComponent.locationPuck = locationPuck
    }

    /**
     * The puck is set to the opposite of preview visibility. When callers use both this and
     * setNavigatingControlsVisible, whichever runs last decides the puck. The zoom listeners are
     * reattached on every call.
     */
    fun setPreviewControlsVisible(displayPreviewControls: Boolean) {
        navigationBinding.apply {
            zoomControls.zoomInButton.setOnClickListener(::onZoomInClick)
            zoomControls.zoomOutButton.setOnClickListener(::onZoomOutClick)
            updateLocationPuck(!displayPreviewControls)
            appBarLayout.visibility = if (displayPreviewControls) View.VISIBLE else View.GONE
            buttonsRow.visibility = if (displayPreviewControls) View.VISIBLE else View.GONE
            zoomControls.root.visibility = if (displayPreviewControls) View.VISIBLE else View.GONE
        }
        (activity as MainActivity).setBottomNavVisible(displayPreviewControls)
    }

    /**
     * Steps up by ZOOM_STEP from the tracked zoom, for example 14.0 to 14.75. It does nothing
     * until the zoom listener has reported a value.
     */
    private fun onZoomInClick(view: View) {
        zoomLevel?.let {
            val options = CameraOptions.Builder().zoom(it + ZOOM_STEP).build()
            navigationBinding.mapView.camera.easeTo(options)
        }
    }

    private fun onZoomOutClick(view: View) {
        zoomLevel?.let {
            val options = CameraOptions.Builder().zoom(it - ZOOM_STEP).build()
            navigationBinding.mapView.camera.easeTo(options)
        }
    }

    /**
     * Each progress tick updates the vanishing route line, the maneuver arrow, the maneuver banner
     * and trip progress card, then reports fraction and distance travelled to the view model.
     */
    private fun onRouteProgress(routeProgress: RouteProgress) {
        routeLineApi.updateWithRouteProgress(routeProgress) { expected -> onRouteLineResult(expected) }
        val result1 = routeArrowApi.addUpcomingManeuverArrow(routeProgress)
        mapboxMap.style?.let {
            routeArrowView.renderManeuverUpdate(it, result1)
        }
        mapboxMap.style?.let {
            val result = routeArrowApi.addUpcomingManeuverArrow(routeProgress)
            routeArrowView.renderManeuverUpdate(it, result)
        }
        val result2 = maneuverApi.getManeuvers(routeProgress)
        // Maneuver errors are dropped silently. The banner is shown only when maneuvers are
        // available.
        result2.fold(
            { _ -> },
            { resultValue -> showRouteLines(result2, resultValue) }
        )
        navigationBinding.tripProgressView.render(tripProgressApi.getTripProgress(routeProgress))
        // The card is made visible through withBinding because the coroutine may run after the
        // view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            withBinding { it.tripProgressCard.visibility = View.VISIBLE }
        }
        mapRoutesViewModel.updateRouteProgress(
            routeProgress.fractionTraveled,
            routeProgress.distanceTraveled,
        )
        viewLifecycleOwner.lifecycleScope.launch { updateLocationFromNavigation() }
    }

    /**
     * Makes the maneuver view visible and renders the maneuver result into it.
     */
    private fun showRouteLines(
        result: Expected<ManeuverError, List<Maneuver>>,
        resultValue: List<Maneuver>
    ) {
        navigationBinding.maneuverView.visibility = View.VISIBLE
        navigationBinding.maneuverView.renderManeuvers(result)
    }

    /**
     * When the style is not loaded yet, the route line update is dropped rather than queued.
     */
    private fun onRouteLineResult(result: Expected<RouteLineError, RouteLineUpdateValue>) {
        val style = mapboxMap.style
        if (style != null) {
            routeLineView.renderRouteLineUpdate(style, result)
        }
    }

    /**
     * Runs in the fragment's lifecycle scope, not the view's. Only the first route drives the
     * viewport, and an empty update leaves the viewport as it was.
     */
    private fun onRouteUpdated(routeUpdateResult: RoutesUpdatedResult) {
        lifecycleScope.launch {
            val routes = routeUpdateResult.navigationRoutes
            if (routes.isNotEmpty()) {
                viewPortDatasource.onRouteChanged(routes.first())
                viewPortDatasource.evaluate()
            }
        }
    }

    private fun onVoiceInstruction(voiceInstructions: VoiceInstructions) {
        voiceHandler.play(voiceInstructions)
    }

    /**
     * Receives the puck position from the indicator listener. Moving the traveled-line point to it
     * keeps the vanishing line in step with the puck between progress updates.
     */
    private fun onMapClick(point: Point) {
        val result = routeLineApi.updateTraveledRouteLine(point)
        val style = mapboxMap.style
        if (style != null) {
            routeLineView.renderRouteLineUpdate(style, result)
        }
    }

    /**
     * Every report cancels any running countdown. Example sequence: off first is ignored because
     * no on-route report has been seen; on sets offRouteSeen; off starts the countdown; a later on
     * cancels it. When the countdown finishes, syncUi re-runs the preview of the drive to the
     * centre.
     */
    private fun onOffRouteChanged(offRoute: Boolean) {
        navigatingOffRouteCountDownJob.cancel()
        if (!offRoute) {
            offRouteSeen = true
        }
        if (!offRouteSeen) return
        if (!offRoute) return
        AppLogger.logDebug("User is off route", TAG)
        navigatingOffRouteCountDownJob = viewLifecycleOwner.lifecycleScope.launch {
            startOffRouteCountDown()
            syncUi()
        }
    }

    /**
     * Shows the spinner and marks the preview as pending before checking location, so a detour
     * through settings or permissions can resume it.
     */
    @SuppressLint("MissingPermission")
    fun previewToTestCentre() {
        previewRequested = true

        withBinding {
            it.loadingIndicator.visibility = View.VISIBLE
        }

        checkLocationEnabled(::previewAtTestCentre)
    }

    /**
     * Only when attached does it clear the pending flag, centre on the user at the remembered
     * zoom, hide the spinner and call the imported preview extension, which is aliased to
     * routeToTestCentre to avoid clashing with this class's method of the same name. Otherwise it
     * logs and hides the spinner.
     */
    private fun previewAtTestCentre() {
        if (isAdded && context != null) {
            previewRequested = false
            viewLifecycleOwner.lifecycleScope.launch {
                zoomCamera(zoomLevel)
                withBinding { it.loadingIndicator.visibility = View.GONE }
                routeToTestCentre()
            }
            return
        }
        AppLogger.logWarning("previewToTestCentre: fragment not available, aborting", TAG)
        withBinding { it.loadingIndicator.visibility = View.GONE }
    }

    /**
     * Runs block only while the view binding exists. After onDestroyView it logs instead, so late
     * async callbacks do not throw.
     */
    fun withBinding(block: (NavigationBinding) -> Unit) {
        val viewBinding = binding
        if (viewBinding == null) {
            AppLogger.logDebug("binding accessed after destruction", TAG)
            return
        }
        block(viewBinding)
    }

    /**
     * With no context the check never starts, and proceedFunction never runs.
     */
    fun checkLocationEnabled(proceedFunction: (() -> Unit)) {
        val context = context ?: return
        locationUtils.checkLocationEnabled(context) { enabled -> onLocationChecked(proceedFunction, context, enabled) }
    }

    /**
     * Drops the result if the fragment has been detached. The result is stored in LocationUtils
     * and read back. When location is off, location services are requested, with failure leading
     * to the settings prompt and denial to the rationale.
     */
    private fun onLocationChecked(proceedFunction: () -> Unit, context: Context, enabled: Boolean) {
        if (!isAdded) return
        locationUtils.setLocationEnabled(enabled)
        if (locationUtils.isLocationEnabled()) {
            Log.d(TAG, "Location on, proceed now")
            proceedFunction()
            return
        }
        locationUtils.requestLocationServices(
            context,
            permissionLauncher,
            { showSettingsPrompt() },
            { checkLocationEnabledDenied() }
        )
    }

    /**
     * When the route can start anywhere and has a start point, being within 2000 of any route
     * coordinate is enough. Otherwise the user must be within 200 of the first coordinate. Both
     * values are metres, as DistanceCalculator.distanceMeters gives. first() throws if the route
     * has no coordinates.
     */
    private fun onStartRouteClick(state: MapRoutesUiState.RouteLoadState.Loaded, view: View) {
        // Both branches resume the same route once the distance test passes; only the coordinates
        // checked and the limit differ.
        if (state.userWantsToResumeRoute && state.resumeRoute != null) {
            val coordinates = state.currentRouteValue.coordinates.map { coordinate ->
                RouteCoordinate(coordinate.lat, coordinate.lon)
            }
            checkWithinDistance(coordinates, 2000.0) {
                mapRoutesViewModel.resumeNavigation(state)
            }
        } else {
            checkWithinDistance(listOf(state.currentRouteValue.coordinates.first()), 200.0) {
                mapRoutesViewModel.resumeNavigation(state)
            }
        }
    }

    /**
     * Wired to the next-route button when a next route exists. It previews the route to resume.
     */
    private fun onRouteSecondaryClick(state: MapRoutesUiState.RouteLoadState.Loaded, view: View) {
        mapRoutesViewModel.previewResumeRoute(state, mapboxNavigation)
    }

    /**
     * Wired to the previous-route button when a previous route exists.
     */
    private fun onRouteSelectClick(state: MapRoutesUiState.RouteLoadState.Loaded, view: View) {
        mapRoutesViewModel.previewLastRoute(state, mapboxNavigation)
    }

    /**
     * Second step of showRoutes: the cleared line is drawn first, then the new routes are set,
     * with drawing finished in onRouteLinesUpdated.
     */
    private fun onRouteLinesReady(
        style: Style,
        list: List<NavigationRoute>,
        value: Expected<RouteLineError, RouteLineClearValue>
    ) {
        routeLineView.renderClearRouteLineValue(style, value)
        routeLineApi.setNavigationRoutes(list) { expected -> onRouteLinesUpdated(expected) }
    }

    /**
     * Cancels any pending view work before drawing, and drops the result if the style has gone.
     */
    private fun onRouteLinesUpdated(expected: Expected<RouteLineError, RouteSetValue>) {
        val style = mapboxMap.style ?: return
        routeLineView.cancel()
        routeLineView.renderRouteDrawData(style, expected)
    }

    /**
     * Draws without cancelling first. It is used only by showRouteSelectionUi.
     */
    private fun applyRouteLines(style: Style, value: Expected<RouteLineError, RouteSetValue>) {
        routeLineView.renderRouteDrawData(style, value)
    }

    /**
     * Shown while a route loads: the camera goes idle, the spinner and preview controls show, and
     * the title and controls are cleared. showRoutes(emptyList()) skips the camera move and clears
     * the routes on both navigation and the map.
     */
    fun resetRouteState() {
        navigationCamera.requestNavigationCameraToIdle()
        navigationBinding.loadingIndicator.apply {
            visibility = View.VISIBLE
        }
        navigationBinding.appBarTitle.text = ""
        setMapControlsEnabled(false)
        setPreviewControlsVisible(true)
        setNavigatingControlsVisible(false)
        showRoutes(emptyList())
    }

    /**
     * The three buttons are enabled and disabled together, although showRouteSelectionUi may then
     * disable previous on its own.
     */
    fun setMapControlsEnabled(enable: Boolean) {
        navigationBinding.apply {
            navigateButton.isEnabled = enable
            nextRouteButton.isEnabled = enable
            previousRouteButton.isEnabled = enable
        }
    }

    /**
     * The camera fits the first route's requested coordinates with north up, no tilt and large
     * insets, while every given route is set on navigation and redrawn. An empty list clears the
     * routes without moving the camera.
     */
    fun showRoutes(navigationRoutes: List<NavigationRoute>) {
        if (navigationRoutes.isNotEmpty()) {
            val geometry = navigationRoutes.first().routeOptions.coordinates()
            val points = geometry.map { point ->
                Point.fromLngLat(point.longitude(), point.latitude())
            }
            val options = CameraOptions.Builder()
                .bearing(0.0)
                .pitch(0.0)
                .build()
            mapboxMap.cameraForCoordinates(
                points,
                options,
                InsetsDefaults.INSTANCE.largeInsets,
                null,
                null
            ) { cameraOptions -> animateCameraTo(cameraOptions) }
        }

        try {
            mapboxNavigation.setNavigationRoutes(navigationRoutes)
            mapboxMap.style?.let { style ->
                routeLineApi.clearRouteLine { expected ->
                    onRouteLinesReady(style, navigationRoutes, expected)
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * The fit callback can arrive after the view is gone, hence withBinding.
     */
    private fun animateCameraTo(options: CameraOptions) {
        withBinding { b ->
            b.mapView.camera.easeTo(options)
        }
    }

    /**
     * With a last known fix the camera jumps there at zoomLevel. With no fix it only switches to
     * overview. On failure it applies just the zoom. A null zoomLevel leaves the current zoom
     * unchanged, which startNavigation relies on for its first pass.
     */
    @SuppressLint("MissingPermission")
    fun zoomCamera(zoomLevel: Double?) {
        checkLocationEnabled {
            LocationServices.getFusedLocationProviderClient(requireActivity()).lastLocation
                .addOnSuccessListener { location ->
                    if (location != null) {
                        moveCameraTo(zoomLevel, location)
                    } else {
                        navigationCamera.requestNavigationCameraToOverview()
                    }
                }
                .addOnFailureListener {
                    val cameraOptions = CameraOptions.Builder()
                        .zoom(zoomLevel)
                        .build()
                    withBinding { b ->
                        b.mapView.camera.easeTo(
                            cameraOptions,
                            MapAnimationOptions.Builder().duration(1L).build()
                        )
                    }
                    navigationCamera.requestNavigationCameraToOverview()
                }
        }
    }

    /**
     * The 1 ms ease makes the move practically instant. The overview request follows it straight
     * away.
     */
    private fun moveCameraTo(zoomLevel: Double?, location: android.location.Location) {
        val cameraOptions = CameraOptions.Builder()
            .zoom(zoomLevel)
            .center(
                Point.fromLngLat(
                    location.longitude,
                    location.latitude
                )
            )
            .build()
        withBinding { b ->
            b.mapView.camera.easeTo(
                cameraOptions,
                MapAnimationOptions.Builder().duration(1L).build()
            )
        }
        navigationCamera.requestNavigationCameraToOverview()
    }

    /**
     * Called by the zoom listener for every camera zoom change.
     */
    private fun setCurrentZoom(zoom: Double) {
        this.zoomLevel = zoom
    }

    /**
     * Only forwards to the view model, which holds the speed display state.
     */
    fun updateSpeedDisplay(currentSpeed: Int, currentSpeedLimit: Int?, units: UnitType) {
        mapRoutesViewModel.updateSpeed(currentSpeed, currentSpeedLimit, units)
    }

    /**
     * Over the limit, for example 52 against 50, it waits 3 s, beeps, then waits 2 s, so at most
     * one beep per 5 s while over. Calls made during a cycle are ignored. At or under the limit,
     * or with no limit, the cycle is cancelled, and cancelling during the first wait means no
     * beep.
     */
    fun updateOverSpeedLimitBeep(currentSpeed: Int, speedLimit: Int?) {
        if (speedLimit != null && currentSpeed > speedLimit) {
            if (speedBeepJob != null) return
            speedBeepJob = viewLifecycleOwner
                .lifecycleScope
                .launch {
                    try {
                        delay(3000L)
                        voiceHandler.playBeep()
                        delay(2000L)
                    } finally {
                        speedBeepJob = null
                    }
                }
            return
        }
        speedBeepJob?.cancel()
        speedBeepJob = null
    }

    fun showSpeedLimit(speedLimit: SpeedInfoValue) {
        // Shows the posted limit only, with the current speed zeroed
        val constructor = SpeedInfoValue::class.constructors.first()
        // Kotlin reflection picks the first declared constructor. The call throws if that
        // constructor does not take these four arguments in this order.
        constructor.isAccessible = true
        val speedInfo = constructor.call(
            speedLimit.postedSpeed,
            0,
            speedLimit.postedSpeedUnit,
            speedLimit.speedSignConvention
        )
        navigationBinding.speedLimitView.render(speedInfo)
    }

    /**
     * Resets the off-route tracking, swaps to navigation controls and wires the buttons: recenter
     * runs onOverviewClick and the route overview button runs onFollowClick. Observers are
     * registered last, after the UI is in place.
     */
    fun startNavigation(includeOffRouteObserver: Boolean) {
        offRouteSeen = false
        navigationBinding.loadingIndicator.visibility = View.GONE
        setPreviewControlsVisible(false)
        setNavigatingControlsVisible(true)
        navigationBinding.recenterButton.setOnClickListener(::onOverviewClick)
        navigationBinding.routeOverviewButton.setOnClickListener(::onFollowClick)
        navigationBinding.soundButton.unmute()
        navigationBinding.soundButton.setOnClickListener(::onVolumeToggle)
        updateLocationPuck(true)
        // Two zoom passes 2.5 s apart run in the view scope, so leaving the screen stops them.
        viewLifecycleOwner.lifecycleScope.launch {
            viewPortDatasource.overviewPadding = InsetsDefaults.INSTANCE.smallInsets
            viewPortDatasource.followingPadding = InsetsDefaults.INSTANCE.largeInsets
            viewPortDatasource.evaluate()
            // First zoom keeps the current level, the second one zooms to street level
            for (i in 0 until 2) {
                zoomCamera(if (i == 0) null else 16.0)
                delay(2500L)
            }
        }
        registerNavigationObservers(includeOffRouteObserver)
    }

    /**
     * Uses small insets, centres on the user at zoom 16 and requests overview, then shows the
     * button label for 1.5 s.
     */
    private fun onOverviewClick(view: View) {
        viewPortDatasource.overviewPadding = InsetsDefaults.INSTANCE.smallInsets
        viewPortDatasource.evaluate()
        zoomCamera(16.0)
        navigationBinding.routeOverviewButton.showTextAndExtend(1500L)
    }

    /**
     * Switches back to following with large insets and shows the recenter label for 1.5 s.
     */
    private fun onFollowClick(view: View) {
        viewPortDatasource.followingPadding = InsetsDefaults.INSTANCE.largeInsets
        viewPortDatasource.evaluate()
        navigationCamera.requestNavigationCameraToFollowing()
        navigationBinding.recenterButton.showTextAndExtend(1500L)
    }

    /**
     * Only MUTE and FULL exist, so each press flips between them and updates the button for 1.5 s.
     */
    private fun onVolumeToggle(view: View) {
        when (voiceHandler.getVolume()) {
            Volume.MUTE -> {
                navigationBinding.soundButton.unmuteAndExtend(1500L)
                voiceHandler.setVolume(Volume.FULL)
            }

            Volume.FULL -> {
                navigationBinding.soundButton.muteAndExtend(1500L)
                voiceHandler.setVolume(Volume.MUTE)
            }
        }
    }

    /**
     * The off-route observer is added only when asked, while stopNavigation removes it
     * unconditionally. The indicator listener keeps the traveled line in step with the puck.
     */
    fun registerNavigationObservers(includeOffRouteObserver: Boolean) {
        mapboxNavigation.registerLocationObserver(navigatingLocationObserver)
        mapboxNavigation.registerRoutesObserver(navigatingRoutesObserver)
        mapboxNavigation.registerRouteProgressObserver(navigatingRouteProgressObserver)
        mapboxNavigation.registerVoiceInstructionsObserver(voiceInstructionsObserver)
        if (includeOffRouteObserver) {
            mapboxNavigation.registerOffRouteObserver(navigatingOffRouteObserver)
        }
        navigationBinding.mapView.location.addOnIndicatorPositionChangedListener(mapClickListener)
    }

    /**
     * Called on arrival, on finish and from onDestroyView. It also cancels the off-route countdown
     * and any pending maneuver and route line work.
     */
    fun stopNavigation() {
        mapboxNavigation.unregisterLocationObserver(navigatingLocationObserver)
        mapboxNavigation.unregisterRoutesObserver(navigatingRoutesObserver)
        mapboxNavigation.unregisterRouteProgressObserver(navigatingRouteProgressObserver)
        mapboxNavigation.unregisterVoiceInstructionsObserver(voiceInstructionsObserver)
        mapboxNavigation.unregisterOffRouteObserver(navigatingOffRouteObserver)
        navigationBinding.mapView.location.removeOnIndicatorPositionChangedListener(mapClickListener)
        navigatingOffRouteCountDownJob.cancel()
        maneuverApi.cancel()
        routeLineApi.cancel()
        routeLineView.cancel()
    }

    /**
     * The activity is captured now and the prompt posted 3 s later on the main looper, without
     * regard to the fragment's lifecycle.
     */
    fun showRatingPromptDelayed() {
        val activity = activity
        Handler(Looper.getMainLooper()).postDelayed({
            if (activity != null) {
                RatingPrompt.showRatingDialogIfNeeded(activity)
            }
        }, 3000L)
    }

    fun showInitialState() {
        setMapControlsEnabled(false)
        setPreviewControlsVisible(true)
        setNavigatingControlsVisible(false)
        // A route id of -1 means no route was given: the drive from the user's location to the
        // centre is previewed instead of loading a route.
        if (navArgs.testRouteId == -1) {
            previewToTestCentre()
            return
        }
        // With no locale available, no route preview is requested and the screen stays in its
        // initial controls.
        val locale = currentLocale()
        if (locale != null) {
            mapRoutesViewModel.loadRoutePreview(navArgs.testRouteId, mapboxNavigation, locale)
        }
    }

    /**
     * Reached on RouteActiveState.Complete. It tears down navigation and loads the preview of the
     * route just completed, showing the rating prompt first when the state asks for it.
     */
    fun onArrivedAtRouteStart(state: MapRoutesUiState.RouteActiveState.Complete) {
        stopNavigation()
        navigationBinding.loadingIndicator.visibility = View.VISIBLE
        setNavigatingControlsVisible(false)
        setPreviewControlsVisible(false)
        if (state.shouldLaunchAppRating) {
            showRatingPromptDelayed()
        }
        val locale = currentLocale()
        if (locale != null) {
            mapRoutesViewModel.loadRoutePreview(state.currentRouteValue.id, mapboxNavigation, locale)
        }
    }

    /**
     * Rerouting is turned off and the off-route observer added for this drive. The stop button
     * asks the view model to show the finished state.
     */
    fun startNavigationToRouteStart(state: MapRoutesUiState.RouteLoadState.LoadedToTestCentre) {
        mapboxNavigation.setRerouteEnabled(false)
        startNavigation(true)
        navigationBinding.stopNavigationButton.setOnClickListener { view -> onStepClick(state, view) }
    }

    /**
     * Reached on RouteFinishedState. After tearing down navigation it previews the drive to the
     * centre again.
     */
    fun onNavigationEnded() {
        stopNavigation()
        navigationBinding.loadingIndicator.visibility = View.VISIBLE
        setNavigatingControlsVisible(false)
        setPreviewControlsVisible(false)
        previewToTestCentre()
    }

    /**
     * Rerouting is on and there is no off-route observer for the route itself. The stop button
     * finishes the route navigation.
     */
    fun startRouteNavigation(state: MapRoutesUiState.RouteActiveState.Loaded) {
        mapboxNavigation.setRerouteEnabled(true)
        startNavigation(false)
        navigationBinding.stopNavigationButton.setOnClickListener { view -> onResumeClick(state, view) }
    }

    /**
     * Removes the preview location observer before asking the view model to start the route, so
     * only the navigation observers run afterwards.
     */
    fun showNavigationLoading(state: MapRoutesUiState.RouteActiveState.Loading) {
        navigationBinding.loadingIndicator.visibility = View.VISIBLE
        setMapControlsEnabled(false)
        setPreviewControlsVisible(false)
        setNavigatingControlsVisible(false)
        stopNavigationObservers()
        mapRoutesViewModel.navigateTestRoute(state)
    }

    /**
     * Shows the drive to the centre as a preview with rerouting enabled.
     * startNavigationToRouteStart disables rerouting once navigation actually begins.
     */
    fun showNavigatingUi(state: MapRoutesUiState.RouteLoadState.LoadedToTestCentre) {
        mapboxNavigation.setRerouteEnabled(true)
        navigationBinding.loadingIndicator.visibility = View.GONE
        setPreviewControlsVisible(true)
        setMapControlsEnabled(true)
        setNavigatingControlsVisible(false)
        navigationBinding.appBarTitle.text = ResourceProvider.getInstance().navigateToTestCentreText()
        // On the drive to the centre, start navigates it, next navigates up, and previous previews
        // the centre's first route when there is one.
        navigationBinding.navigateButton.setOnClickListener { startNavigationToRouteStart(state) }
        navigationBinding.nextRouteButton.setOnClickListener { navigateUp() }
        navigationBinding.previousRouteButton.setOnClickListener {
            val firstRouteId = state.nextRouteId
            // With no first route or no locale, the previous button does nothing.
            if (firstRouteId != null) {
                val locale = currentLocale()
                if (locale != null) {
                    mapRoutesViewModel.loadRoutePreview(firstRouteId, mapboxNavigation, locale)
                }
            }
        }
        showRoutes(state.toTestCentreNavigationRoute)
    }

    /**
     * Both failure kinds show a non-dismissing dialog and leave the screen; they differ only in
     * the message.
     */
    fun showNavigationError(state: MapRoutesUiState.RouteLoadState.LoadedToTestCentreError) {
        when (state.error) {
            RouteResult.Failure.NoValidRouteFailure -> {
                requireActivity().showWarningDialog(
                    title = ResourceProvider.getInstance().errorTitle,
                    message = ResourceProvider.getInstance().noRoutesMessage,
                    dismissAfter = DismissAfter.Never,
                    onClickListener = { }
                )
                navigateUp()
            }

            is RouteResult.Failure.ExceptionFailure -> {
                requireActivity().showWarningDialog(
                    title = ResourceProvider.getInstance().errorTitle,
                    message = ResourceProvider.getInstance().routesLoadFailedMessage,
                    dismissAfter = DismissAfter.Never,
                    onClickListener = { }
                )
                navigateUp()
            }
        }
    }

    /**
     * Previous is disabled and made a no-op when there is no previous route. Next previews the
     * resume route, or the drive to the centre when there is no next route. The route is drawn
     * here when the style is loaded, and showRoutes then fits the camera and draws it again
     * through the clear-and-set chain.
     */
    fun showRouteSelectionUi(state: MapRoutesUiState.RouteLoadState.Loaded) {
        navigationBinding.loadingIndicator.visibility = View.GONE
        navigationBinding.appBarTitle.text = state.currentRouteValue.name
        setMapControlsEnabled(true)
        setNavigatingControlsVisible(false)
        setPreviewControlsVisible(true)
        navigationBinding.previousRouteButton.isEnabled = state.previousRouteId != null
        navigationBinding.navigateButton.setOnClickListener { view -> onStartRouteClick(state, view) }
        navigationBinding.previousRouteButton.setOnClickListener(
            if (state.previousRouteId != null) {
                View.OnClickListener { view -> onRouteSelectClick(state, view) }
            } else {
                View.OnClickListener { }
            }
        )
        navigationBinding.nextRouteButton.setOnClickListener(
            if (state.nextRouteId != null) {
                View.OnClickListener { view -> onRouteSecondaryClick(state, view) }
            } else {
                View.OnClickListener { previewToTestCentre() }
            }
        )
        registerPreviewLocationObserver()
        val style = mapboxMap.style
        if (style != null) {
            // The resume point becomes an extra marker only when the state has one.
            val point = state.resumeRoute?.let { Point.fromLngLat(it.lon, it.lat) }
            showStartEndMarkers(style, requireContext(), point)
            mapboxNavigation.setNavigationRoutes(state.nextRoute)
            routeLineApi.cancel()
            routeLineApi.setNavigationRoutes(state.nextRoute) { expected ->
                applyRouteLines(style, expected)
            }
        }
        showRoutes(state.nextRoute)
    }

    /**
     * Same dialog-and-leave handling as an ExceptionFailure in showNavigationError.
     */
    fun showErrorUi() {
        requireActivity().showWarningDialog(
            title = ResourceProvider.getInstance().errorTitle,
            message = ResourceProvider.getInstance().routesLoadFailedMessage,
            dismissAfter = DismissAfter.Never,
            onClickListener = { }
        )
        navigateUp()
    }

    /**
     * Also called after the trip session starts, after an off-route report and by the settings
     * handler. While navigating or on the drive to the centre it previews that drive again; it
     * reloads the loaded route (falling back to Locale.UK), and ignores every other state.
     */
    fun syncUi() = when (val state = mapRoutesViewModel.state.value) {
        is MapRoutesUiState.RouteActiveState.Loading,
        is MapRoutesUiState.RouteActiveState.Loaded,
        is MapRoutesUiState.RouteFinishedState,
        is MapRoutesUiState.RouteLoadState.LoadedToTestCentre -> previewToTestCentre()

        is MapRoutesUiState.RouteLoadState.Loaded -> mapRoutesViewModel.loadRoutePreview(
            state.currentRouteValue.id,
            mapboxNavigation,
            currentLocale() ?: Locale.UK
        )

        MapRoutesUiState.Initial,
        is MapRoutesUiState.RouteActiveState.Complete,
        MapRoutesUiState.RouteLoadState.Loading,
        is MapRoutesUiState.RouteLoadState.LoadedToTestCentreError,
        is MapRoutesUiState.RouteLoadState.Error -> Unit
    }

    /**
     * The stop button during route navigation ends it through the view model.
     */
    private fun onResumeClick(state: MapRoutesUiState.RouteActiveState.Loaded, view: View) {
        mapRoutesViewModel.finishNavigateTestRoute(state)
    }

    /**
     * The stop button during the drive to the route start hands over to the view model's finished
     * state.
     */
    private fun onStepClick(state: MapRoutesUiState.RouteLoadState.LoadedToTestCentre, view: View) {
        mapRoutesViewModel.showFinished()
    }

    private companion object {
        /**
         * ZOOM_STEP is the zoom-level change per zoom button press. TAG labels every log line from
         * this screen.
         */
        const val ZOOM_STEP = 0.75
        const val TAG = "MapRoutesFragment"
    }

}

/*
 * Base fragment that connects a Mapbox map view to Mapbox Navigation: it builds the location puck,
 * viewport, navigation camera, maneuver, trip-progress, route-line and arrow components, and feeds
 * them matched locations. initMapComponents fills the lateinit fields, so it must run before
 * locationObserver receives a location or cameraMode is assigned; until then those accesses throw
 * UninitializedPropertyAccessException. Each matched location moves the puck and, when the puck is
 * enabled or navigation is active, the viewport. A coroutine loads the unit setting, computes
 * speed info and hands it to the subclass through onRouteChanged. locationPuckEnabled is the
 * shared switch for the puck icon, the camera buttons and camera tracking; subclasses supply the
 * buttons, the active-navigation flag and the speed callback.
 */
package com.telroto.route_led.feature.navigation.ui.fragments

import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import geo.AppLogger
import localization.currentLocale
import app.billing.Either
import app.billing.toUnitType

import android.annotation.SuppressLint
import android.content.Context
import android.view.View.GONE
import android.view.View.VISIBLE

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.annotation.LayoutRes
import androidx.lifecycle.lifecycleScope

import com.telroto.route_led.R
import com.telroto.route_led.RouteLedApplication
import com.telroto.route_led.common.location.LocationSettingsViewModel
import com.telroto.route_led.model.DistanceUnits
import com.telroto.route_led.repositories.navigation_settings.NavigationSettingsRepository
import com.telroto.route_led.service.offlinemaps.TileStoreHolder
import com.telroto.route_led.utils.DistanceSpanFormatter
import com.telroto.route_led.utils.InsetsDefaults
import com.telroto.route_led.utils.checkLocationPermissions
import com.telroto.route_led.utils.hasLocationPermissions
import com.mapbox.common.location.Location
import com.mapbox.maps.ImageHolder
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.LocationPuck
import com.mapbox.maps.plugin.LocationPuck2D
import com.mapbox.maps.plugin.animation.camera
import com.mapbox.maps.plugin.locationcomponent.OnIndicatorPositionChangedListener
import com.mapbox.maps.plugin.locationcomponent.location
import com.mapbox.navigation.base.formatter.DistanceFormatterOptions
import com.mapbox.navigation.base.options.NavigationOptions
import com.mapbox.navigation.base.options.RoutingTilesOptions
import com.mapbox.navigation.core.MapboxNavigation
import com.mapbox.navigation.core.lifecycle.MapboxNavigationApp
import com.mapbox.navigation.core.lifecycle.MapboxNavigationObserver
import com.mapbox.navigation.core.lifecycle.requireMapboxNavigation
import com.mapbox.navigation.core.trip.session.LocationMatcherResult
import com.mapbox.navigation.core.trip.session.LocationObserver
import com.mapbox.navigation.tripdata.maneuver.api.MapboxManeuverApi
import com.mapbox.navigation.tripdata.progress.api.MapboxTripProgressApi
import com.mapbox.navigation.tripdata.progress.model.EstimatedTimeToArrivalFormatter
import com.mapbox.navigation.tripdata.progress.model.PercentDistanceTraveledFormatter
import com.mapbox.navigation.tripdata.progress.model.TimeRemainingFormatter
import com.mapbox.navigation.tripdata.progress.model.TripProgressUpdateFormatter
import com.mapbox.navigation.tripdata.speedlimit.api.MapboxSpeedInfoApi
import com.mapbox.navigation.tripdata.speedlimit.model.SpeedInfoValue
import com.mapbox.navigation.ui.components.maps.camera.view.MapboxRecenterButton
import com.mapbox.navigation.ui.components.maps.camera.view.MapboxRouteOverviewButton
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

import java.util.Locale

import kotlin.Lazy
import kotlinx.coroutines.launch

@AndroidEntryPoint
abstract class MapFragment(@LayoutRes layout: Int) : MapFragmentBase(layout) {

    /**
     * Read by updateLocationPuck, the cameraMode setter and locationObserver, so changing it alone
     * does not refresh the puck; applyLocationPuckState sets it and redraws.
     */
    var locationPuckEnabled = false
    /**
     * Holds the map's own puck, captured in initMapComponents before any replacement, so
     * updateLocationPuck can restore it when the navigation puck is turned off.
     */
    protected lateinit var defaultLocationPuck: LocationPuck

    var tripStarted = false
    /**
     * This and the following lateinit fields are all assigned in initMapComponents.
     */
    protected lateinit var viewportDataSource: MapboxNavigationViewportDataSource
    protected lateinit var navigationCamera: NavigationCamera
    protected lateinit var maneuverApi: MapboxManeuverApi
    protected lateinit var tripProgressApi: MapboxTripProgressApi
    protected lateinit var routeLineApi: MapboxRouteLineApi
    protected lateinit var routeLineView: MapboxRouteLineView
    protected lateinit var routeArrowView: MapboxRouteArrowView
    protected var firstLocationReceived = false


    /**
     * Read on every matched location, inside the coroutine that picks the distance unit.
     */
    @Inject
    protected lateinit var navigationSettingsRepository: NavigationSettingsRepository

    /**
     * Built with miles and shared by maneuverApi and tripProgressApi, so those two format with
     * miles whatever unit the loaded settings name.
     */
    private val distanceUnits: DistanceSpanFormatter = DistanceSpanFormatter(DistanceUnits.MILES)

    /**
     * Installed as the map's location source in initMapComponents; locationObserver pushes each
     * enhanced location and its key points into it.
     */
    protected val locationProvider: NavigationLocationProvider = NavigationLocationProvider()

    private class NavigationObserver : MapboxNavigationObserver {
        override fun onAttached(mapboxNavigation: MapboxNavigation) {
        }

        override fun onDetached(mapboxNavigation: MapboxNavigation) {
        }
    }

    /**
     * The onInitialize block sets up MapboxNavigationApp once, with routing tiles read from the
     * shared tile store. If setup already happened, for example from another fragment, it returns
     * early so the existing options are kept.
     */
    protected val mapboxNavigation: MapboxNavigation by requireMapboxNavigation(
        onCreatedObserver = NavigationObserver(),
        onInitialize = {
            if (MapboxNavigationApp.isSetup()) {
                return@requireMapboxNavigation
            }
            val tileStoreOptions = RoutingTilesOptions
                .Builder()
                .tileStore(TileStoreHolder.tileStore)
                .build()

            MapboxNavigationApp.setup(
                NavigationOptions
                    .Builder(RouteLedApplication.instance)
                    .routingTilesOptions(tileStoreOptions)
                    .build()
            )
        },
    )

    /**
     * Created with the fragment; unlike the other map components it needs no context or map.
     */
    protected val routeArrowApi = MapboxRouteArrowApi()

    /**
     * Public so it can be registered with mapboxNavigation; it touches viewportDataSource and
     * navigationCamera, so it must only receive locations after initMapComponents.
     */
    val locationObserver = object : LocationObserver {

        // Belongs to this one observer instance, so the instant overview jump happens once per
        // fragment instance, not once per trip.
        var initialized = false

        override fun onNewLocationMatcherResult(locationMatcherResult: LocationMatcherResult) {
            val enhancedLocation = locationMatcherResult.enhancedLocation
            // Launched on lifecycleScope, which runs on the main thread and is cancelled with the
            // fragment's lifecycle. Settings are reloaded for every location, and a slow load can
            // finish after later locations have been handled.
            lifecycleScope.launch {
                val navigationSettings = navigationSettingsRepository.loadSettings()
                // In the First case the unit falls back to miles; in the Second case the unit
                // comes from the stored settings.
                val unit = when (navigationSettings) {
                    is Either.First -> DistanceUnits.MILES

                    is Either.Second -> navigationSettings.value.distanceUnitsSetting
                }


                val routeOptions =
                    DistanceFormatterOptions.Builder(RouteLedApplication.instance)
                        .unitType(unit.toUnitType()).build()

                // The speed call can return null; onRouteChanged is only invoked with a non-null
                // value.
                tripDataProvider.updatePostedAndCurrentSpeed(locationMatcherResult, routeOptions)
                    ?.let { onRouteChanged(it) }
            }


            // Runs synchronously, without waiting for the settings coroutine, so the puck moves
            // even while settings are loading.
            locationProvider.changePosition(enhancedLocation, locationMatcherResult.keyPoints)


            // When the puck is disabled and no navigation is active, the viewport is not fed, so
            // the camera stops tracking the user.
            if (locationPuckEnabled || isNavigationActive) {
                viewportDataSource.onLocationChanged(enhancedLocation)
                viewportDataSource.evaluate()

            }
            if (!initialized) {
                initialized = true

                // A zero maxDuration makes the first frame jump straight to the overview without
                // animating.
                navigationCamera.requestNavigationCameraToOverview(
                    NavigationCameraTransitionOptions.Builder().maxDuration(0L).build()
                )
            }
        }

        // Raw fixes are ignored; only map-matched results move the puck and camera.
        override fun onNewRawLocation(rawLocation: Location) {
            return
        }
    }

    /**
     * Shown or hidden by the cameraMode setter, and only while the navigation puck is enabled.
     */
    protected abstract val recenterButton: MapboxRecenterButton

    protected abstract val routeOverviewButton: MapboxRouteOverviewButton
    abstract val locationViewModel: LocationSettingsViewModel

    /**
     * The initializer writes the backing field directly, so OVERVIEW at construction requests no
     * camera change. Every later assignment, even of the same mode, requests a transition again.
     */
    protected var cameraMode = NavigationCameraMode.OVERVIEW
        set(value) {
            field = value
            when (value) {
                NavigationCameraMode.OVERVIEW -> {
                    navigationCamera.requestNavigationCameraToOverview()
                    if (locationPuckEnabled) {
                        recenterButton.setVisibility(VISIBLE)
                        routeOverviewButton.setVisibility(GONE)
                    }
                }

                NavigationCameraMode.FOLLOWING -> {
                    navigationCamera.requestNavigationCameraToFollowing()
                    if (locationPuckEnabled) {
                        recenterButton.setVisibility(GONE)
                        routeOverviewButton.setVisibility(VISIBLE)
                    }
                }
            }
        }

    /**
     * Combined with locationPuckEnabled in locationObserver to decide whether the viewport follows
     * the location.
     */
    abstract val isNavigationActive: Boolean

    /**
     * Called on the main thread from the location coroutine, once per location whose speed info is
     * non-null.
     */
    abstract fun onRouteChanged(routeState: SpeedInfoValue)

    private companion object {
        private const val DEFAULT_DELAY_MS = 1500L
    }


    /**
     * Public entry point; all the permission handling lives in the private checked variant.
     */
    fun startTripSession() {
        startTripSessionChecked()
    }


    /**
     * The lint warning is suppressed because permission is checked at runtime just below.
     */
    @SuppressLint("MissingPermission")
    private fun startTripSessionChecked() {
        if (!hasLocationPermissions()) {
            // Without permission, the error is logged with a freshly created exception, and the
            // session is neither started nor does anything throw.
            AppLogger.logErrorThrowable(
                "Start trip session without location permission",
                IllegalStateException(),
                "MapFragment"
            )
        } else {
            mapboxNavigation.startTripSession()
        }
    }


    /**
     * When enabled, a 2D puck with the navigation bearing icon is used; otherwise the captured
     * default puck is used, so calling this before initMapComponents with the flag off throws.
     */
    fun updateLocationPuck(mapView: MapView) {
        val locationPuck =
            if (locationPuckEnabled)
                LocationPuck2D(
                    bearingImage = ImageHolder.Companion.from(R.drawable.mapbox_navigation_puck_icon),
                )
            else
                defaultLocationPuck
        mapView.location.locationPuck = locationPuck
    }

    /**
     * Disabling also clears the navigation routes; enabling leaves the routes untouched, and
     * neither path changes the camera buttons.
     */
    protected fun applyLocationPuckState(enabled: Boolean, mapView: MapView) {
        locationPuckEnabled = enabled
        if (!enabled) {
            mapboxNavigation.setNavigationRoutes(emptyList())
        }
        updateLocationPuck(mapView)
    }

    /**
     * Created on first access, which is the first location update; Kotlin's lazy guards that first
     * creation with a lock.
     */
    private val tripDataProviderLazy: Lazy<MapboxSpeedInfoApi> = lazy { MapboxSpeedInfoApi() }

    /**
     * Each read returns the same lazily created instance.
     */
    private val tripDataProvider: MapboxSpeedInfoApi get() = tripDataProviderLazy.value


    /**
     * initLauncher runs first so the view model has a launcher before any settings check. A denied
     * permission logs a warning and calls onFailure; a granted one checks location settings, and
     * their result selects onSuccess or onFailure.
     */
    protected fun requestLocationPermissions(
        launcher: ActivityResultLauncher<IntentSenderRequest>,
        viewModel: LocationSettingsViewModel,
        onSuccess: () -> Unit,
        onFailure: () -> Unit
    ) {
        viewModel.initLauncher(launcher)

        checkLocationPermissions(
            onPermissionDenied = {
                fun onPermissionDenied() {
                    AppLogger.logWarning("Permission denied", "MapFragment")
                    onFailure()
                }
                onPermissionDenied()
            },
            onPermissionGranted = {

                fun onLocationSettingsResult(success: Boolean) {
                    if (success) {
                        onSuccess()
                    } else {
                        onFailure()
                    }
                }

                fun onPermissionGranted() {
                    AppLogger.logDebug(
                        "Permission granted. Checking location settings...",
                        "MapFragment"
                    )
                    viewModel.checkLocationSettings(::onLocationSettingsResult)
                }
                onPermissionGranted()
            }
        )
    }

    protected fun initMapComponents(
        mapView: MapView,
        onIndicatorPositionChangedListener: OnIndicatorPositionChangedListener,
        context: Context,
    ) {
        // This MapboxMap is shared by the viewport data source and the navigation camera below.
        val mapboxMap = mapView.getMapboxMapDeprecated()
        mapView.location.apply {
            // The provider is set before enabling, so the enabled component draws positions from
            // locationProvider.
            setLocationProvider(locationProvider)
            enabled = true
        }
        // Captured before updateLocationPuck can replace it, so this is the map's original puck.
        defaultLocationPuck = mapView.location.locationPuck

        updateLocationPuck(mapView)
        mapView.location.addOnIndicatorPositionChangedListener(onIndicatorPositionChangedListener)

        // The camera built next reads its frames from this data source, which locationObserver
        // updates.
        viewportDataSource = MapboxNavigationViewportDataSource(mapboxMap)

        navigationCamera = NavigationCamera(
            mapboxMap, mapView.camera, viewportDataSource
        )

        // In following mode, zoom stays as set, bearing changes are not smoothed and the camera
        // does not pitch near maneuvers.
        viewportDataSource.options.followingFrameOptions.zoomUpdatesAllowed = false
        viewportDataSource.options.followingFrameOptions.bearingSmoothing.enabled = false
        viewportDataSource.options.followingFrameOptions.pitchNearManeuvers.enabled = false

        viewportDataSource.overviewPadding = InsetsDefaults.INSTANCE.smallInsets
        viewportDataSource.followingPadding = InsetsDefaults.INSTANCE.largeInsets

        // Registers Mapbox's basic gestures handler, so user gestures on the map can take the
        // navigation camera out of its following or overview state.
        mapView.camera.addCameraAnimationsLifecycleListener(
            NavigationBasicGesturesHandler(
                navigationCamera
            )
        )


        maneuverApi = MapboxManeuverApi(distanceUnits)

        // Distance remaining uses the shared miles formatter; time, percent traveled and arrival
        // time use their own formatters.
        tripProgressApi = MapboxTripProgressApi(
            TripProgressUpdateFormatter.Builder(context)
                .distanceRemainingFormatter(distanceUnits)
                .timeRemainingFormatter(TimeRemainingFormatter(context))
                .percentRouteTraveledFormatter(PercentDistanceTraveledFormatter())
                .estimatedTimeToArrivalFormatter(EstimatedTimeToArrivalFormatter(context, -1))
                .build()
        )

        // The resolved language is not used any further
        val language = currentLocale()?.language ?: Locale.UK.language

        // With the vanishing route line enabled, the part of the route already traveled is hidden
        // as the location moves along it.
        val mapboxRouteLineApiOptions = MapboxRouteLineApiOptions.Builder()
            .vanishingRouteLineEnabled(true)
            .build()
        routeLineApi = MapboxRouteLineApi(mapboxRouteLineApiOptions)

        // The route line is drawn beneath the style's road-label layer, so the road labels stay on
        // top.
        val mapboxRouteLineViewOptions = MapboxRouteLineViewOptions.Builder(context)
            .routeLineBelowLayerId("road-label")
            .originWaypointIcon(R.drawable.mapbox_route_line_main)
            .destinationWaypointIcon(R.drawable.mapbox_route_line_secondary)
            .build()
        routeLineView = MapboxRouteLineView(mapboxRouteLineViewOptions)

        val mapboxArrowOptions = RouteArrowOptions
            .Builder(context)
            .build()
        // The arrow view uses the default options.
        routeArrowView = MapboxRouteArrowView(mapboxArrowOptions)
    }


}

/*
 * Wraps the Mapbox Navigation SDK's callback-based routing and map-matching requests as suspend
 * functions. Each public method turns route coordinates into lon/lat Points, builds request
 * options, and gives a private callback class the coroutine continuation, which the SDK callback
 * resumes with the outcome. Routing outcomes arrive as RouteResult values, while map-matching
 * failure or cancellation resumes by throwing MapMatchingFailureException to the caller.
 */
package com.telroto.route_led.feature.navigation.data.repository

import com.telroto.route_led.RouteLedApplication
import com.telroto.route_led.common.data.model.RouteCoordinate
import com.telroto.route_led.model.DistanceUnits
import com.mapbox.api.directions.v5.DirectionsCriteria
import com.mapbox.api.directions.v5.models.RouteOptions
import com.mapbox.geojson.Point
import com.mapbox.navigation.base.route.NavigationRoute
import com.mapbox.navigation.base.route.NavigationRouterCallback
import com.mapbox.navigation.base.route.RouterFailure
import com.mapbox.navigation.core.MapboxNavigation
import com.mapbox.navigation.core.mapmatching.MapMatchingOptions
import com.mapbox.navigation.core.mapmatching.MapMatchingAPICallback
import com.mapbox.navigation.core.mapmatching.MapMatchingFailure
import com.mapbox.navigation.core.mapmatching.MapMatchingSuccessfulResult
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import app.billing.NavigationSettings
import com.mapbox.navigation.base.extensions.applyLanguageAndVoiceUnitOptions
import java.util.Locale

class MapboxNavigationRouteRepository {

    /**
     * Every branch resumes with Result.success, so routing problems reach the caller as
     * RouteResult.Failure values instead of exceptions.
     */
    private class RouteRequestCallback(
        private val continuation: CancellableContinuation<RouteResult>,
    ) : NavigationRouterCallback {
        /**
         * A cancel from the router becomes an ExceptionFailure with a "Cancelled" message, not a
         * cancelled coroutine.
         */
        override fun onCanceled(routeOptions: RouteOptions, routerOrigin: String) = continuation.resumeWith(
            Result.success(RouteResult.Failure.ExceptionFailure(Exception("Cancelled")))
        )

        override fun onRoutesReady(routes: List<NavigationRoute>, routerOrigin: String) = continuation.resumeWith(
            Result.success(RouteResult.Success(routes))
        )

        /**
         * The exact message "No route found" in any reason selects NoValidRouteFailure; otherwise
         * the last reason's throwable is wrapped, and it is null when the list is empty or that
         * reason has none.
         */
        override fun onFailure(reasons: List<RouterFailure>, routeOptions: RouteOptions) = continuation.resumeWith(
            if (reasons.any { it.message == "No route found" }) {
                Result.success(RouteResult.Failure.NoValidRouteFailure)
            } else {
                Result.success(RouteResult.Failure.ExceptionFailure(reasons.lastOrNull()?.throwable))
            }
        )
    }

    /**
     * Unlike routing, both failure and cancel resume with an exception, so the awaiting call
     * throws.
     */
    private class MapMatchingCallback(
        private val continuation: CancellableContinuation<List<NavigationRoute>>,
    ) : MapMatchingAPICallback {

        override fun failure(failure: MapMatchingFailure) = continuation.resumeWith(
            Result.failure(MapMatchingFailureException())
        )

        override fun success(result: MapMatchingSuccessfulResult) = continuation.resumeWith(
            Result.success(result.navigationRoutes)
        )

        override fun onCancel() = continuation.resumeWith(Result.failure(MapMatchingFailureException()))
    }

    private fun RouteOptions.Builder.configureRouteOptions(
        settings: NavigationSettings,
    ): RouteOptions.Builder {
        val annotations = mutableListOf("speed", "duration", "distance", "maxspeed")
        // With hasAvoidTraffic the plain driving profile is used; otherwise driving-traffic is
        // chosen and the congestion and closure annotations are requested as well.
        val profile = if (settings.hasAvoidTraffic) {
            "driving"
        } else {
            annotations.addAll(listOf("congestion_numeric", "closure"))
            "driving-traffic"
        }
        profile(profile)
        continueStraight(true)
        annotationsList(annotations)
        alternatives(true)
        overview(DirectionsCriteria.OVERVIEW_FULL)
        steps(true)
        roundaboutExits(true)
        voiceInstructions(true)
        bannerInstructions(true)

        // Each enabled avoid setting adds its exclusion constant, so avoiding ferries and tolls
        // sends both joined by a comma.
        val exclusions = mutableListOf<String>()
        if (settings.hasAvoidFerries) {
            exclusions.add(DirectionsCriteria.EXCLUDE_FERRY)
        }
        if (settings.hasAvoidTolls) {
            exclusions.add(DirectionsCriteria.EXCLUDE_TOLL)
        }
        if (settings.hasAvoidMotorways) {
            exclusions.add(DirectionsCriteria.EXCLUDE_MOTORWAY)
        }
        // No exclude value is set when nothing is avoided.
        if (exclusions.isNotEmpty()) {
            exclude(exclusions.joinToString(","))
        }
        // Returning the builder lets the call sit inside the builder chain.
        return this
    }

    /**
     * Snaps the given trace to roads and returns the matched routes, or throws
     * MapMatchingFailureException.
     */
    suspend fun getMapMatchedRoutes(
        routeCoordinates: List<RouteCoordinate>,
        navigation: MapboxNavigation,
        locale: Locale,
        units: DistanceUnits,
    ): List<NavigationRoute> = suspendCancellableCoroutine { continuation ->
        val points = routeCoordinates.map { Point.fromLngLat(it.lon, it.lat) }
        val options = MapMatchingOptions.Builder().apply {
            profile(DirectionsCriteria.PROFILE_DRIVING)
            coordinates(points)
            // Only the first and last points are waypoints, so the points between shape the path
            // without becoming stops; five points give indices 0 and 4.
            waypointIndices(listOf(0, points.lastIndex))
            annotations(listOf("speed"))
            bannerInstructions(true)
            voiceInstructions(true)
            // add the units adn language to the request
            val unitsAsString = when (units) {
                DistanceUnits.MILES -> DirectionsCriteria.IMPERIAL
                DistanceUnits.KM -> DirectionsCriteria.METRIC
            }
            // The units travel inside the language value: English with MILES yields
            // "en&voice_units=" followed by the imperial constant.
            language("${locale.language}&voice_units=$unitsAsString")
        }.build()
        val callback = MapMatchingCallback(continuation)
        // The result arrives only through the callback, which resumes the suspended call.
        navigation.requestMapMatching(options, callback)
    }

    /**
     * Requests driving routes through the given points using the user's avoid settings and returns
     * a RouteResult.
     */
    suspend fun getRouteWithMapboxNavigation(
        navigation: MapboxNavigation,
        settings: NavigationSettings,
        routeCoordinates: List<RouteCoordinate>,
    ): RouteResult = suspendCancellableCoroutine { continuation ->
        val points = routeCoordinates.map { Point.fromLngLat(it.lon, it.lat) }
        // Settings-based options come first, then language and voice units from the application
        // context, then the coordinates, before build.
        val routeOptions = RouteOptions.builder()
            .configureRouteOptions(settings)
            .applyLanguageAndVoiceUnitOptions(RouteLedApplication.appContext)
            .coordinates(points)
            .build()
        val callback = RouteRequestCallback(continuation)
        navigation.requestRoutes(routeOptions, callback)
    }
}

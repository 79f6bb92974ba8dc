// Stand-in for the Mapbox Navigation SDK's MapboxNavigation (the SDK is not served here). It has no road network:
// a route request or a map matching request is answered with one route straight through the requested coordinates,
// in their order (length by mapbox-sdk-turf); fewer than two coordinates find no route. Answers come on the main
// thread, as the SDK's do. Its trip session takes the fixes of the device's GPS provider (under Robolectric, the
// shadowed LocationManager a test feeds): each fix goes to the location observers, matched to the route being
// navigated (snapped onto it when within OFF_ROUTE_METRES of its part from the last matched point on, so that a
// loop's end is not taken for its start), and, while a route is set, to the progress
// observers as the distance along the route; leaving the route or coming back is told to the off-route observers,
// and a voice instruction is given when a route starts and when its end is reached. Members: those the app calls.
package com.mapbox.navigation.core

import android.annotation.SuppressLint
import android.content.Context
import android.location.LocationListener
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import com.mapbox.api.directions.v5.models.RouteOptions
import com.mapbox.api.directions.v5.models.VoiceInstructions
import com.mapbox.common.location.Location
import com.mapbox.geojson.Point
import com.mapbox.navigation.base.options.NavigationOptions
import com.mapbox.navigation.base.route.NavigationRoute
import com.mapbox.navigation.base.route.NavigationRouterCallback
import com.mapbox.navigation.base.route.RouterFailure
import com.mapbox.navigation.base.trip.model.RouteProgress
import com.mapbox.navigation.base.trip.model.RouteProgressState
import com.mapbox.navigation.core.arrival.ArrivalController
import com.mapbox.navigation.core.directions.session.RoutesObserver
import com.mapbox.navigation.core.directions.session.RoutesUpdatedResult
import com.mapbox.navigation.core.mapmatching.MapMatchingAPICallback
import com.mapbox.navigation.core.mapmatching.MapMatchingFailure
import com.mapbox.navigation.core.mapmatching.MapMatchingOptions
import com.mapbox.navigation.core.mapmatching.MapMatchingSuccessfulResult
import com.mapbox.navigation.core.routealternatives.AlternativeRouteMetadata
import com.mapbox.navigation.core.trip.session.LocationMatcherResult
import com.mapbox.navigation.core.trip.session.LocationObserver
import com.mapbox.navigation.core.trip.session.OffRouteObserver
import com.mapbox.navigation.core.trip.session.RouteProgressObserver
import com.mapbox.navigation.core.trip.session.VoiceInstructionsObserver
import com.mapbox.turf.TurfConstants
import com.mapbox.turf.TurfMeasurement

class MapboxNavigation internal constructor(val navigationOptions: NavigationOptions) {
    private val mainHandler = Handler(Looper.getMainLooper())
    private var nextRequestId = 1L
    private var nextRouteId = 1

    /** The routes being navigated, primary first (set by [setNavigationRoutes]). */
    private var routes: List<NavigationRoute> = emptyList()

    private val locationObservers = LinkedHashSet<LocationObserver>()
    private val routesObservers = LinkedHashSet<RoutesObserver>()
    private val routeProgressObservers = LinkedHashSet<RouteProgressObserver>()
    private val offRouteObservers = LinkedHashSet<OffRouteObserver>()
    private val voiceInstructionsObservers = LinkedHashSet<VoiceInstructionsObserver>()

    private var tripSessionStarted = false
    private var offRoute = false
    private var arrived = false
    private var rerouteEnabled = true
    /** How far along the route the last fix on it was matched; the next fix is matched from there on. */
    private var matchedMetres = 0.0
    private val gpsListener = LocationListener { onRawLocation(it) }

    /** Answers with a route through [routeOptions]' coordinates; fewer than two give "No route found". */
    fun requestRoutes(routeOptions: RouteOptions, callback: NavigationRouterCallback): Long {
        val requestId = nextRequestId++
        val points = routeOptions.coordinates()
        mainHandler.post {
            if (points.size < 2) {
                callback.onFailure(listOf(RouterFailure("No route found")), routeOptions)
            } else {
                callback.onRoutesReady(listOf(NavigationRoute("route-${nextRouteId++}", routeOptions, points)), ROUTER_ORIGIN)
            }
        }
        return requestId
    }

    /** Answers with one route through the options' coordinates, or a failure for fewer than two. */
    fun requestMapMatching(options: MapMatchingOptions, callback: MapMatchingAPICallback): Long {
        val requestId = nextRequestId++
        val points = options.coordinates
        mainHandler.post {
            if (points.size < 2) {
                callback.failure(MapMatchingFailure("No matching found"))
            } else {
                val routeOptions = RouteOptions.builder()
                    .baseUrl("https://api.mapbox.com")
                    .user("mapbox")
                    .profile(options.profile ?: "driving")
                    .coordinates(points)
                    .accessToken("")
                    .requestUuid("map-matching-$requestId")
                    .language(options.language ?: "en")
                    .build()
                callback.success(MapMatchingSuccessfulResult(listOf(NavigationRoute("route-${nextRouteId++}", routeOptions, points))))
            }
        }
        return requestId
    }

    /** Sets the routes to navigate (primary first); an empty list ends guidance. */
    fun setNavigationRoutes(routes: List<NavigationRoute>) {
        this.routes = routes
        offRoute = false
        arrived = false
        matchedMetres = 0.0
        val result = RoutesUpdatedResult(routes, if (routes.isEmpty()) REASON_CLEAN_UP else REASON_NEW)
        routesObservers.toList().forEach { it.onRoutesChanged(result) }
        routes.firstOrNull()?.let { route ->
            if (tripSessionStarted) speak("Follow the route for ${route.distance.toInt()} metres", route.distance)
        }
    }

    fun getNavigationRoutes(): List<NavigationRoute> = routes

    /** The stand-in finds no alternatives. */
    fun getAlternativeMetadataFor(routes: List<NavigationRoute>): List<AlternativeRouteMetadata> = emptyList()

    /** Starts taking the GPS provider's fixes; the last known fix, if any, is told at once. */
    @SuppressLint("MissingPermission")
    fun startTripSession() {
        if (tripSessionStarted) return
        tripSessionStarted = true
        val locationManager = navigationOptions.applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0f, gpsListener, Looper.getMainLooper())
        locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)?.let { onRawLocation(it) }
    }

    fun stopTripSession() {
        if (!tripSessionStarted) return
        tripSessionStarted = false
        val locationManager = navigationOptions.applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        locationManager.removeUpdates(gpsListener)
    }

    /** Kept for multi-leg routes; the stand-in's routes have one leg, so it is never asked. */
    var arrivalController: ArrivalController? = null
        private set

    fun setArrivalController(controller: ArrivalController?) {
        arrivalController = controller
    }

    fun setRerouteEnabled(enabled: Boolean) {
        rerouteEnabled = enabled
    }

    fun registerLocationObserver(observer: LocationObserver) { locationObservers.add(observer) }
    fun unregisterLocationObserver(observer: LocationObserver) { locationObservers.remove(observer) }

    /** As in the SDK, a new observer is told the current routes at once. */
    fun registerRoutesObserver(observer: RoutesObserver) {
        routesObservers.add(observer)
        if (routes.isNotEmpty()) observer.onRoutesChanged(RoutesUpdatedResult(routes, REASON_NEW))
    }
    fun unregisterRoutesObserver(observer: RoutesObserver) { routesObservers.remove(observer) }

    fun registerRouteProgressObserver(observer: RouteProgressObserver) { routeProgressObservers.add(observer) }
    fun unregisterRouteProgressObserver(observer: RouteProgressObserver) { routeProgressObservers.remove(observer) }

    fun registerOffRouteObserver(observer: OffRouteObserver) { offRouteObservers.add(observer) }
    fun unregisterOffRouteObserver(observer: OffRouteObserver) { offRouteObservers.remove(observer) }

    fun registerVoiceInstructionsObserver(observer: VoiceInstructionsObserver) { voiceInstructionsObservers.add(observer) }
    fun unregisterVoiceInstructionsObserver(observer: VoiceInstructionsObserver) { voiceInstructionsObservers.remove(observer) }

    private fun onRawLocation(android: android.location.Location) {
        val raw = Location(android.latitude, android.longitude, android.bearing.toDouble(), android.speed.toDouble(), android.time)
        locationObservers.toList().forEach { it.onNewRawLocation(raw) }
        val route = routes.firstOrNull()
        if (route == null) {
            locationObservers.toList().forEach { it.onNewLocationMatcherResult(LocationMatcherResult(raw, emptyList(), false)) }
            return
        }
        val match = match(route.points, Point.fromLngLat(raw.longitude, raw.latitude), matchedMetres)
        val isOffRoute = match.offsetMetres > OFF_ROUTE_METRES
        if (!isOffRoute) matchedMetres = match.alongMetres
        val enhanced = if (isOffRoute) raw else Location(match.point.latitude(), match.point.longitude(), raw.bearing, raw.speed, raw.timestamp)
        locationObservers.toList().forEach { it.onNewLocationMatcherResult(LocationMatcherResult(enhanced, emptyList(), isOffRoute)) }
        if (isOffRoute != offRoute) {
            offRoute = isOffRoute
            offRouteObservers.toList().forEach { it.onOffRouteStateChanged(isOffRoute) }
        }
        val traveled = match.alongMetres.coerceAtMost(route.distance)
        val remaining = route.distance - traveled
        val complete = !isOffRoute && remaining <= ARRIVAL_METRES
        val state = when {
            isOffRoute -> RouteProgressState.OFF_ROUTE
            complete -> RouteProgressState.COMPLETE
            else -> RouteProgressState.TRACKING
        }
        val fraction = if (route.distance > 0) (traveled / route.distance).toFloat() else 1f
        val progress = RouteProgress(route, remaining.toFloat(), traveled.toFloat(), remaining / NavigationRoute.SPEED_MPS, fraction, state)
        routeProgressObservers.toList().forEach { it.onRouteProgressChanged(progress) }
        if (complete && !arrived) {
            arrived = true
            speak("You have arrived", 0.0)
        }
    }

    private fun speak(announcement: String, distanceAlongGeometry: Double) {
        val instructions = VoiceInstructions.builder()
            .announcement(announcement)
            .ssmlAnnouncement("<speak>$announcement</speak>")
            .distanceAlongGeometry(distanceAlongGeometry)
            .build()
        voiceInstructionsObservers.toList().forEach { it.onNewVoiceInstructions(instructions) }
    }

    private class Match(val point: Point, val alongMetres: Double, val offsetMetres: Double)

    /**
     * The point of [line], from [fromMetres] along it on, nearest [fix], how far along the line it lies and how far
     * the fix is from it (metres).
     */
    private fun match(line: List<Point>, fix: Point, fromMetres: Double): Match {
        var best = Match(line.first(), 0.0, Double.MAX_VALUE)
        var along = 0.0
        for (i in 0 until line.size - 1) {
            val a = line[i]
            val b = line[i + 1]
            val segment = metres(a, b)
            if (along + segment < fromMetres) {
                along += segment
                continue
            }
            val from = if (segment == 0.0) 0.0 else ((fromMetres - along) / segment).coerceIn(0.0, 1.0)
            // Projection in a local flat frame, which is close enough over one segment of a test route.
            val cosLat = Math.cos(Math.toRadians(a.latitude()))
            val bx = (b.longitude() - a.longitude()) * cosLat
            val by = b.latitude() - a.latitude()
            val px = (fix.longitude() - a.longitude()) * cosLat
            val py = fix.latitude() - a.latitude()
            val lengthSquared = bx * bx + by * by
            val t = if (lengthSquared == 0.0) from else ((px * bx + py * by) / lengthSquared).coerceIn(from, 1.0)
            val point = Point.fromLngLat(a.longitude() + (b.longitude() - a.longitude()) * t, a.latitude() + (b.latitude() - a.latitude()) * t)
            val offset = metres(point, fix)
            if (offset < best.offsetMetres) best = Match(point, along + segment * t, offset)
            along += segment
        }
        return best
    }

    private fun metres(a: Point, b: Point): Double = TurfMeasurement.distance(a, b, TurfConstants.UNIT_METERS)

    internal fun onDestroy() {
        stopTripSession()
        mainHandler.removeCallbacksAndMessages(null)
    }

    private companion object {
        const val ROUTER_ORIGIN = "offline"
        const val REASON_NEW = "ROUTES_UPDATE_REASON_NEW"
        const val REASON_CLEAN_UP = "ROUTES_UPDATE_REASON_CLEAN_UP"
        /** A fix further than this from the route is off it. */
        const val OFF_ROUTE_METRES = 50.0
        /** Within this of the route's end, the route is complete. */
        const val ARRIVAL_METRES = 20.0
    }
}

/*
 * Serves test-route work by wrapping two repositories: it looks up a test centre's routes, finds a
 * route's neighbours in that centre's list, asks Mapbox for map-matched or two-point routes, and
 * saves completion. It keeps no state of its own, and every method calls into one of the two
 * injected repositories.
 */
package com.telroto.route_led.common.domain.testRouteService

import app.billing.NavigationSettings
import com.telroto.route_led.common.data.model.RouteCoordinate
import com.telroto.route_led.feature.navigation.data.repository.MapboxNavigationRouteRepository
import com.telroto.route_led.feature.navigation.data.repository.RouteResult
import com.telroto.route_led.model.DistanceUnits
import com.telroto.route_led.repositories.ModelRepository
import com.mapbox.navigation.base.route.NavigationRoute
import com.mapbox.navigation.core.MapboxNavigation
import testing.model.TestRoute
import java.util.Locale
import java.util.NoSuchElementException

class TestRouteService(
    val modelRepository: ModelRepository,
    val mapboxNavigationRouteRepository: MapboxNavigationRouteRepository
) {

    /**
     * Grab the first Test Route for a Test Centre
     * */
    suspend fun getFirstForTestCentreId(testCentreId: Int): TestRoute {
        val testRoutes = modelRepository.getAllTestRoutesForTestCentreId(testCentreId)

        // Picks the route with the lowest orderIndexValue, so values 3, 1 and 2 give the route
        // with 1. An empty list makes minByOrNull return null, which is turned into
        // NoSuchElementException.
        return testRoutes.minByOrNull { it.orderIndexValue }
            ?: throw NoSuchElementException()
    }

    /**
     * Request a route to be calculated
     * */
    suspend fun requestRoutes(
        coordinates: List<RouteCoordinate>,
        mapbox: MapboxNavigation,
        locale: Locale,
        units: DistanceUnits
    ): List<NavigationRoute> {
        // The coordinates pass through unchanged, so any rules on their count or order belong to
        // getMapMatchedRoutes.
        return mapboxNavigationRouteRepository.getMapMatchedRoutes(
            coordinates,
            mapbox,
            locale,
            units
        )
    }

    /**
     * Request one route only.
     * */
    suspend fun requestRouteBetweenCoordinates(
        mapbox: MapboxNavigation,
        navigationSettings: NavigationSettings,
        from: RouteCoordinate,
        to: RouteCoordinate,
    ): RouteResult {
        // From is first and to is second in this list, which sets the start and the destination of
        // the request.
        val coordinates = listOf(from, to)

        return mapboxNavigationRouteRepository.getRouteWithMapboxNavigation(
            mapbox,
            navigationSettings,
            coordinates
        )
    }

    /**
     * Either id is null when the route sits at that end of the list or is not found in it.
     */
    data class GetPreviousAndNextTestRouteIdResult(
        val previousTestRouteId: Int?,
        val nextTestRouteId: Int?
    )

    /**
     * Get some TestRoute Ids
     *
     * @see GetPreviousAndNextTestRouteIdResult
     * */
    suspend fun getPreviousAndNextTestRouteId(
        testRoute: TestRoute
    ): GetPreviousAndNextTestRouteIdResult {

        val allTestRoutes = modelRepository.getAllTestRoutesForTestCentreId(
            testRoute
                .testCentreIdValue
        )
        var previous: Int? = null
        var next: Int? = null

        /**
         * Neighbours come from positions in the list as the repository returns it, not from
         * orderIndexValue. For example, ids [4, 7, 9] with route 7 give previous 4 and next 9,
         * while route 4 gives null and 7.
         */
        for (i in allTestRoutes.indices) {
            if (allTestRoutes[i].routeIdValue == testRoute.routeIdValue) {
                if (i != 0) previous = allTestRoutes[i - 1].routeIdValue
                if (i != allTestRoutes.lastIndex) next = allTestRoutes[i + 1].routeIdValue
            }
        }
        return GetPreviousAndNextTestRouteIdResult(previous, next)
    }

    suspend fun getTestRoute(id: Int): TestRoute {
        // A missing row becomes NoSuchElementException, so callers get either a non-null TestRoute
        // or an exception.
        return modelRepository.getTestRouteById(id)
            ?: throw NoSuchElementException("Could not find test route")
    }

    suspend fun getTestRouteCount(): Int = modelRepository.getTestRouteCount()

    /**
     * Record that a test route has been completed.
     * */
    suspend fun saveRouteCompletion(testRoute: TestRoute) {
        modelRepository.insertTestRoute(testRoute.toEntity())
    }

    /**
     * Mark the route completed based on progress update.
     * Currently only supports when 80% percent progress is reached.
     *
     * Does nothing when progress is less than 80%.
     * Does nothing if the route is already marked as completed.
     * */
    suspend fun markRouteCompletedIfProgressed(testRoute: TestRoute, progress: Float) {
        // The bound is inclusive: 0.79 returns here, while 0.8 goes on.
        if (progress < 0.8f) {
            return
        }

        if (testRoute.isCompletedValue) {
            return
        }

        // This is set before saveRouteCompletion, which converts this same object with toEntity.
        // The caller's instance also keeps the change.
        testRoute.isCompleted = true
        saveRouteCompletion(testRoute)
    }
}

/*
 * Checks testRoutesRadius, the radius of the offline region drawn around the test routes. That
 * radius is the distance from the centre of all route points to the furthest point, plus 5 km by
 * default. The second test sets the margin to zero, builds a ring with pointsWithinRadius, and
 * uses Turf to check that every route point lies inside the polygon.
 */
package com.telroto.route_led.service.offlinemaps

import app.data.entity.RouteEntity
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.turf.TurfJoins
import com.telroto.route_led.common.data.model.EntityStatus
import com.telroto.route_led.common.data.model.RouteCoordinate
import geo.AddressGeocoder
import geo.pointsWithinRadius
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.model.TestRoute

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OfflineMapsRadiusTest {
    /**
     * Wraps the given points into a TestRoute through a RouteEntity. Only the id, the name and the
     * points vary.
     */
    private fun route(id: Int, vararg points: RouteCoordinate) = TestRoute.fromEntity(
        RouteEntity(id, 1, id, "Route $id", 0.0, points.toList(), 0, EntityStatus.ENABLED, false)
    )

    /**
     * (52.02, -1.01) is the middle of the points' extent: latitudes run from 52.00 to 52.04 and
     * longitudes from -1.02 to -1.00.
     */
    private val routes = listOf(
        route(1, RouteCoordinate(52.00, -1.00), RouteCoordinate(52.01, -1.01)),
        route(2, RouteCoordinate(52.01, -1.00), RouteCoordinate(52.04, -1.02)),
    )

    @Test
    fun `the radius is the furthest point of any route from their centre plus 5 km`() {
        // The centre of all routes' points is (52.02, -1.01); route 2's last point is the furthest from it.
        val furthest = AddressGeocoder.distanceMeters(52.02, -1.01, 52.04, -1.02).toDouble()
        // The tolerance of 0.5 m allows for rounding in the distance calculation.
        assertEquals(furthest + 5_000.0, testRoutesRadius(routes), 0.5)
    }

    @Test
    fun `the downloaded region covers every point of every route`() {
        val centre = RouteCoordinate(52.02, -1.01)
        // radius = 0.0 drops the 5 km margin, so the ring passes just beyond the furthest point;
        // the extra metre keeps that point off the boundary itself.
        val ring = pointsWithinRadius(centre, testRoutesRadius(routes, radius = 0.0) + 1.0)
            .map { Point.fromLngLat(it.lon, it.lat) }
        val polygon = Polygon.fromLngLats(listOf(ring))
        routes.flatMap { it.routeCoordinates }.forEach {
            assertTrue("$it outside", TurfJoins.inside(Point.fromLngLat(it.lon, it.lat), polygon))
        }
    }
}

package geo

import app.billing.Either
import com.mapbox.geojson.Point
import com.mapbox.turf.TurfConstants
import com.mapbox.turf.TurfMeasurement
import com.telroto.route_led.common.data.model.RouteCoordinate
import geometry.findCentreCoordinate

/** Points on the ring of [pointsWithinRadius]; the first point is repeated at the end to close it. */
private const val RING_POINTS = 64

/**
 * The distance in metres from the coordinates' centre (findCentreCoordinate) to the furthest of them; 0 when there
 * are none.
 */
fun maxRouteDistance(routeCoordinates: List<RouteCoordinate>): Double {
    val centre = when (val result = findCentreCoordinate(routeCoordinates)) {
        is Either.First -> return 0.0
        is Either.Second -> result.value
    }
    return routeCoordinates.maxOf {
        AddressGeocoder.distanceMeters(centre.lat, centre.lon, it.lat, it.lon).toDouble()
    }
}

/**
 * A closed ring of points at [radius] metres around [centralPoint]: the outline of the area within the radius.
 */
fun pointsWithinRadius(centralPoint: RouteCoordinate, radius: Double): List<RouteCoordinate> {
    val centre = Point.fromLngLat(centralPoint.lon, centralPoint.lat)
    val ring = (0 until RING_POINTS).map { i ->
        val bearing = i * 360.0 / RING_POINTS - 180.0
        TurfMeasurement.destination(centre, radius, bearing, TurfConstants.UNIT_METERS)
            .let { RouteCoordinate(it.latitude(), it.longitude()) }
    }
    return ring + ring.first()
}

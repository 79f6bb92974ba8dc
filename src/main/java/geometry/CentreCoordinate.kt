package geometry

import app.billing.Either
import com.telroto.route_led.common.data.model.RouteCoordinate

/**
 * The centre of the coordinates' bounding box (First with a message when there are none), so that a circle around
 * it reaching the furthest coordinate covers them all.
 */
fun findCentreCoordinate(coordinates: List<RouteCoordinate>): Either<String, RouteCoordinate> {
    if (coordinates.isEmpty()) return Either.First("No coordinates")
    val minLat = coordinates.minOf { it.lat }
    val maxLat = coordinates.maxOf { it.lat }
    val minLon = coordinates.minOf { it.lon }
    val maxLon = coordinates.maxOf { it.lon }
    return Either.Second(RouteCoordinate((minLat + maxLat) / 2, (minLon + maxLon) / 2))
}

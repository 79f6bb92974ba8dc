package geo

import com.mapbox.geojson.Point
import com.mapbox.turf.TurfConstants
import com.mapbox.turf.TurfMeasurement

/** Great-circle distances between two coordinates in degrees, in metres (mapbox-sdk-turf). */
object DistanceCalculator {

    fun distanceMeters(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double =
        TurfMeasurement.distance(Point.fromLngLat(lon1, lat1), Point.fromLngLat(lon2, lat2), TurfConstants.UNIT_METERS)
}

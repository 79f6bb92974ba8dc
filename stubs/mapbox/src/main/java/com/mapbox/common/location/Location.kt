// Stand-in for Mapbox Common's Location (Mapbox is not served here): one position fix.
package com.mapbox.common.location

class Location(
    val latitude: Double,
    val longitude: Double,
    val bearing: Double? = null,
    val speed: Double? = null,
    val timestamp: Long = 0L,
) {
    override fun toString(): String = "Location($latitude, $longitude)"
}

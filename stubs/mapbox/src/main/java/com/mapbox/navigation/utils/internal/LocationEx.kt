// Stand-in for the Mapbox Navigation SDK's location helpers (the SDK is not served here).
package com.mapbox.navigation.utils.internal

import com.mapbox.common.location.Location
import com.mapbox.geojson.Point

fun Location.toPoint(): Point = Point.fromLngLat(longitude, latitude)

// Stand-in for the Mapbox Navigation SDK's NavigationLocationProvider (the SDK is not served here): the puck's
// provider, fed the matched fixes; it keeps the last one and moves the puck there (at once: no animation runs).
package com.mapbox.navigation.ui.maps.location

import android.animation.ValueAnimator
import com.mapbox.common.location.Location
import com.mapbox.geojson.Point
import com.mapbox.maps.plugin.locationcomponent.LocationConsumer
import com.mapbox.maps.plugin.locationcomponent.LocationProvider

class NavigationLocationProvider : LocationProvider {
    private val consumers = LinkedHashSet<LocationConsumer>()

    var lastLocation: Location? = null
        private set

    fun changePosition(
        location: Location,
        keyPoints: List<Location> = emptyList(),
        latLngTransitionOptions: (ValueAnimator.() -> Unit)? = null,
        bearingTransitionOptions: (ValueAnimator.() -> Unit)? = null,
    ) {
        lastLocation = location
        val point = Point.fromLngLat(location.longitude, location.latitude)
        consumers.toList().forEach { it.onLocationUpdated(point) }
    }

    override fun registerLocationConsumer(locationConsumer: LocationConsumer) {
        consumers.add(locationConsumer)
        lastLocation?.let { locationConsumer.onLocationUpdated(Point.fromLngLat(it.longitude, it.latitude)) }
    }

    override fun unRegisterLocationConsumer(locationConsumer: LocationConsumer) {
        consumers.remove(locationConsumer)
    }
}

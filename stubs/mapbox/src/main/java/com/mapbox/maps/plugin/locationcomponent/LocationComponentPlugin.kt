// Stand-in for the Mapbox Maps SDK's location component plugin (the renderer is not served here): keeps the puck
// and its provider, and tells the indicator-position listeners where the provider puts the puck.
package com.mapbox.maps.plugin.locationcomponent

import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.LocationPuck
import com.mapbox.maps.plugin.LocationPuck2D
import com.mapbox.maps.plugin.PuckBearing

class LocationComponentPlugin internal constructor() {
    var enabled: Boolean = false
    var locationPuck: LocationPuck = LocationPuck2D()
    var puckBearingEnabled: Boolean = false
    var puckBearing: PuckBearing = PuckBearing.HEADING

    /** Where the puck is, once the provider has placed it. */
    var indicatorPosition: Point? = null
        private set

    private val listeners = LinkedHashSet<OnIndicatorPositionChangedListener>()
    private var provider: LocationProvider? = null
    private val consumer = object : LocationConsumer {
        override fun onLocationUpdated(point: Point) {
            indicatorPosition = point
            if (enabled) listeners.toList().forEach { it.onIndicatorPositionChanged(point) }
        }
    }

    fun setLocationProvider(locationProvider: LocationProvider) {
        provider?.unRegisterLocationConsumer(consumer)
        provider = locationProvider
        locationProvider.registerLocationConsumer(consumer)
    }

    fun addOnIndicatorPositionChangedListener(listener: OnIndicatorPositionChangedListener) {
        listeners.add(listener)
    }

    fun removeOnIndicatorPositionChangedListener(listener: OnIndicatorPositionChangedListener) {
        listeners.remove(listener)
    }
}

val MapView.location: LocationComponentPlugin get() = locationPlugin

fun interface OnIndicatorPositionChangedListener {
    fun onIndicatorPositionChanged(point: Point)
}

/** What feeds the puck (the SDK's LocationProvider). */
interface LocationProvider {
    fun registerLocationConsumer(locationConsumer: LocationConsumer)
    fun unRegisterLocationConsumer(locationConsumer: LocationConsumer)
}

/** The puck's side of a [LocationProvider] (the SDK's LocationConsumer, reduced to the position). */
interface LocationConsumer {
    fun onLocationUpdated(point: Point)
}

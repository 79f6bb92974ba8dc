// Stand-in for the Mapbox Navigation SDK's flow extensions (the SDK is not served here): the raw fixes of a
// MapboxNavigation's trip session as a flow, observed while the flow is collected.
package com.mapbox.navigation.core.internal.extensions

import com.mapbox.common.location.Location
import com.mapbox.navigation.core.MapboxNavigation
import com.mapbox.navigation.core.trip.session.LocationMatcherResult
import com.mapbox.navigation.core.trip.session.LocationObserver
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

fun MapboxNavigation.flowNewRawLocation(): Flow<Location> = callbackFlow {
    val observer = object : LocationObserver {
        override fun onNewRawLocation(rawLocation: Location) {
            trySend(rawLocation)
        }

        override fun onNewLocationMatcherResult(locationMatcherResult: LocationMatcherResult) {}
    }
    registerLocationObserver(observer)
    awaitClose { unregisterLocationObserver(observer) }
}

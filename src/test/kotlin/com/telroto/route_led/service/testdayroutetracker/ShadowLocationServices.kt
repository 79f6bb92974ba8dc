package com.telroto.route_led.service.testdayroutetracker

import android.content.Context
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Tasks
import java.lang.reflect.Proxy
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stand-in for the fused location provider under Robolectric (registered in robolectric.properties): Google Play
 * services cannot answer off a device, so the client made here passes each LocationCallback request on to the
 * platform LocationManager's GPS provider (with the request's interval and minimum distance), which Robolectric
 * shadows: locations a test feeds with ShadowLocationManager.simulateLocation reach the callback. The current and
 * last locations are the GPS provider's last fix. Only the callback forms of requestLocationUpdates /
 * removeLocationUpdates and those two answer; every other member throws.
 */
@Implements(LocationServices::class)
class ShadowLocationServices {
    companion object {
        @JvmStatic
        @Implementation
        fun getFusedLocationProviderClient(activity: android.app.Activity): FusedLocationProviderClient =
            getFusedLocationProviderClient(activity as Context)

        @JvmStatic
        @Implementation
        fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient {
            val locationManager = context.getSystemService(LocationManager::class.java)
            val listeners = HashMap<LocationCallback, LocationListener>()
            return Proxy.newProxyInstance(
                FusedLocationProviderClient::class.java.classLoader,
                arrayOf(FusedLocationProviderClient::class.java),
            ) { _, method, args ->
                val callback = args?.firstOrNull { it is LocationCallback } as LocationCallback?
                when {
                    method.name == "requestLocationUpdates" && callback != null -> {
                        val request = args!![0] as LocationRequest
                        val listener = LocationListener { callback.onLocationResult(LocationResult.create(listOf(it))) }
                        listeners[callback] = listener
                        val looper = args.firstOrNull { it is Looper } as Looper? ?: Looper.getMainLooper()
                        locationManager.requestLocationUpdates(
                            LocationManager.GPS_PROVIDER, request.intervalMillis, request.minUpdateDistanceMeters, listener, looper,
                        )
                        Tasks.forResult<Void>(null)
                    }
                    method.name == "removeLocationUpdates" && callback != null -> {
                        listeners.remove(callback)?.let { locationManager.removeUpdates(it) }
                        Tasks.forResult<Void>(null)
                    }
                    method.name == "getCurrentLocation" || method.name == "getLastLocation" ->
                        Tasks.forResult(locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER))
                    method.name == "toString" -> "StandInFusedLocationProviderClient"
                    method.name == "hashCode" -> System.identityHashCode(listeners)
                    method.name == "equals" -> false
                    else -> throw UnsupportedOperationException("${method.name} is not answered by the stand-in")
                }
            } as FusedLocationProviderClient
        }

        /**
         * The settings client answers a location settings check from the shadowed LocationManager: met while location
         * is on, else a resolvable failure whose resolution opens the location settings screen.
         */
        @JvmStatic
        @Implementation
        fun getSettingsClient(context: Context): com.google.android.gms.location.SettingsClient {
            val locationManager = context.getSystemService(LocationManager::class.java)
            return Proxy.newProxyInstance(
                com.google.android.gms.location.SettingsClient::class.java.classLoader,
                arrayOf(com.google.android.gms.location.SettingsClient::class.java),
            ) { _, method, _ ->
                when (method.name) {
                    "checkLocationSettings" ->
                        if (locationManager.isLocationEnabled) {
                            Tasks.forResult(com.google.android.gms.location.LocationSettingsResponse(
                                com.google.android.gms.location.LocationSettingsResult(com.google.android.gms.common.api.Status.RESULT_SUCCESS, null)))
                        } else {
                            val settings = android.app.PendingIntent.getActivity(context, 0,
                                android.content.Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS), android.app.PendingIntent.FLAG_IMMUTABLE)
                            Tasks.forException<com.google.android.gms.location.LocationSettingsResponse>(com.google.android.gms.common.api.ResolvableApiException(
                                com.google.android.gms.common.api.Status(com.google.android.gms.location.LocationSettingsStatusCodes.RESOLUTION_REQUIRED, "Location is off", settings)))
                        }
                    "toString" -> "StandInSettingsClient"
                    "hashCode" -> System.identityHashCode(locationManager)
                    "equals" -> false
                    else -> throw UnsupportedOperationException("${method.name} is not answered by the stand-in")
                }
            } as com.google.android.gms.location.SettingsClient
        }
    }
}

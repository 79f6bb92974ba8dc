/*
 * Waits for the device location, hides the loading indicator, and asks the view model to preview a
 * route from that position to the test centre in the navigation arguments.
 */
package com.telroto.route_led.feature.navigation.ui.fragments.map_routes

import android.location.Location
import android.view.View
import com.telroto.route_led.R
import com.telroto.route_led.common.data.model.RouteCoordinate
import geo.AppLogger
import location.awaitLocation
import kotlin.coroutines.cancellation.CancellationException

suspend fun MapRoutesFragment.previewToTestCentre() {
    try {
        val location: Location = awaitLocation(this.fusedLocationProviderClient)
        withBinding { it.loadingIndicator.visibility = View.GONE }
        val coordinates = RouteCoordinate(location.latitude, location.longitude)
        this.mapRoutesViewModel.previewToTestCentreRoute(this.mapboxNavigation, this.navArgs.testCentreId, coordinates)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        AppLogger.instance.logErrorThrowable("Failed to get location", e, "MapRoutesFragment")
        withBinding { it.loadingIndicator.visibility = View.GONE }
        this.activityViewModel.showSnackbarMessage(R.string.location_failed)
    }
}

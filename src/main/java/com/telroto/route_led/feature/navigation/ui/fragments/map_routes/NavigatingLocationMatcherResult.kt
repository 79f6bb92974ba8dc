/*
 * Turns each location-matcher update into speed feedback. It builds distance-formatter options in
 * the unit taken from the current navigation settings, then gets the current and posted speed from
 * routeHelper. With those it drives the over-limit beep, the speed display and the speed-limit
 * view.
 */
package com.telroto.route_led.feature.navigation.ui.fragments.map_routes

import com.telroto.route_led.RouteLedApplication
import com.mapbox.navigation.base.formatter.DistanceFormatterOptions
import com.mapbox.navigation.core.trip.session.LocationMatcherResult
import app.billing.toUnitType

internal fun MapRoutesFragment.handleLocationMatcherResult(
    locationMatcherResult: LocationMatcherResult
) {
    val navSettings =
        mapRoutesViewModel
            .navigationSettings
            .value

    val unitType = navSettings.distanceUnitsSetting.toUnitType()

    val options =
        DistanceFormatterOptions.Builder(RouteLedApplication.getInstance())
            .unitType(unitType)
            .build()

    // When routeHelper yields null, handling stops and nothing is shown or played.
    val speedInfoValue =
        routeHelper.updatePostedAndCurrentSpeed(
            locationMatcherResult,
            options
        ) ?: return

    updateOverSpeedLimitBeep(
        speedInfoValue.currentSpeed,
        speedInfoValue.postedSpeed
    )

    updateSpeedDisplay(
        speedInfoValue.currentSpeed,
        speedInfoValue.postedSpeed,
        unitType
    )

    showSpeedLimit(
        speedInfoValue,
    )
}

package com.telroto.route_led.feature.navigation.ui.fragments.map_routes

import app.billing.NavigationSettings

/**
 * Only the distance units are passed on; other settings are not applied here.
 */
internal fun MapRoutesFragment.onNavigationSettingsChanged(
    it: NavigationSettings
) {
    /**
     * Inject user settings Distance Units to formatter...
     */
    distanceFormatter
        .updateDistanceUnits(
            it.distanceUnitsSetting
        )
}

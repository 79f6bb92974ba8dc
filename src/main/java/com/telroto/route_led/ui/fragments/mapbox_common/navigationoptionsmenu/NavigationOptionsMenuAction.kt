/*
 * Defines what the navigation options menu can request: toggling it open, or saving one complete
 * NavigationSettings value.
 */
package com.telroto.route_led.ui.fragments.mapbox_common.navigationoptionsmenu

import app.billing.NavigationSettings

sealed interface NavigationOptionsMenuAction {
    data object ToggleOpen: NavigationOptionsMenuAction

    data class SaveSettings(
        val navigationSettings: NavigationSettings,
    ): NavigationOptionsMenuAction
}

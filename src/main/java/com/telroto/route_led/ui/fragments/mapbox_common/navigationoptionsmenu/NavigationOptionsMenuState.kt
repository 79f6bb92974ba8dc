/*
 * Models the menu's settings as exactly one of four states: Init, Loading, Loaded holding a
 * NavigationSettings value, or Error holding the RepositoryError that caused it.
 */
package com.telroto.route_led.ui.fragments.mapbox_common.navigationoptionsmenu

import app.billing.NavigationSettings
import com.telroto.route_led.repositories.RepositoryError

sealed interface NavigationOptionsMenuState {
    data object Init: NavigationOptionsMenuState

    data object Loading: NavigationOptionsMenuState

    data class Loaded(
        val navigationSettings: NavigationSettings,
    ): NavigationOptionsMenuState

    data class Error(
        val resourceFailure: RepositoryError,
    ): NavigationOptionsMenuState
}

/*
 * Reacts to each UI state by filling two Compose views on the fragment's navigation binding. For
 * any route-load state it shows the header content in the current-speed view and a settings menu
 * that is told whether the route leads to a test centre. For every other state it replaces the
 * settings menu content with a shared composable and leaves the current-speed view as it was.
 */
package com.telroto.route_led.feature.navigation.ui.fragments.map_routes

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import app.ui.ThemeColors
import com.telroto.route_led.ui.fragments.mapbox_common.navigationoptionsmenu.NavigationSettingsMenu
import app.ui.components.Spacing

internal class MapRoutesFragmentOnViewCreated2_1(
    private val fragment: MapRoutesFragment
) : (MapRoutesUiState) -> Unit {

    override fun invoke(state: MapRoutesUiState) {
        if (state is MapRoutesUiState.RouteLoadState) {
            // Every route-load subtype is listed and only the two test-centre variants set the
            // flag, so Loading and Error get the ordinary menu.
            val isTestCentreRoute = when (state) {
                is MapRoutesUiState.RouteLoadState.Loaded -> false
                is MapRoutesUiState.RouteLoadState.LoadedToTestCentre -> true
                is MapRoutesUiState.RouteLoadState.LoadedToTestCentreError -> true
                MapRoutesUiState.RouteLoadState.Loading -> false
                is MapRoutesUiState.RouteLoadState.Error -> false
            }

            fragment.navigationBinding.currentSpeedInfo.setContent {
                fragment.NavigationHeaderContent()
            }
            fragment.navigationBinding.navigationSettingsMenu.setContent {
                NavigationSettingsMenu(
                    Modifier.padding(
                        start = Spacing.mediumSpacing,
                        top = Spacing.mediumSpacing * 4
                    ),
                    ThemeColors.Light,
                    isTestCentreRoute,
                    fragment.navigationSettingsViewModel
                )
            }
        } else {
            fragment.navigationBinding.navigationSettingsMenu.setContent {
                MapRoutesComposableSingletons.lambda1.invoke(currentComposer, 0)
            }
        }
    }
}

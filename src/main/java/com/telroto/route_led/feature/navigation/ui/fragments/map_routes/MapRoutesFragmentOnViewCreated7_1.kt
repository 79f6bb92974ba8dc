/*
 * Collects the view model's UI state and hands each state to exactly one fragment method, passing
 * the state itself to the methods that take it. collectLatest cancels the handling of an older
 * value when a newer one arrives before that handling completes.
 */
package com.telroto.route_led.feature.navigation.ui.fragments.map_routes

import kotlinx.coroutines.flow.collectLatest

private class MapRoutesFragmentOnViewCreated7_1(
    private val fragment: MapRoutesFragment
) {

    suspend fun collectUiState() {
        fetchMapRoutesViewModel(fragment).uiState.collectLatest { state ->
            when (state) {
                MapRoutesUiState.Initial -> fragment.refreshNavigation()
                MapRoutesUiState.RouteLoadState.Loading -> fragment.onRouteCleared()
                is MapRoutesUiState.RouteLoadState.Loaded -> fragment.onRouteSummary(
                    state
                )
                is MapRoutesUiState.RouteLoadState.LoadedToTestCentre -> fragment
                    .onNavigatingStateChanged(
                        state
                    )
                is MapRoutesUiState.RouteLoadState.LoadedToTestCentreError -> fragment.onArrivalState(
                    state
                )
                is MapRoutesUiState.RouteLoadState.Error -> fragment.onDialogDismissed()
                is MapRoutesUiState.RouteActiveState.Loading -> fragment.onIdleState(
                    state
                )
                is MapRoutesUiState.RouteActiveState.Loaded -> fragment.onPreviewState(
                    state
                )
                is MapRoutesUiState.RouteActiveState.Complete -> fragment.onLoadingState(
                    state
                )
                MapRoutesUiState.RouteFinishedState.Loading -> fragment.onPreviewRequested()
                MapRoutesUiState.RouteFinishedState.Loaded -> fragment.onLocationReady()
                MapRoutesUiState.RouteFinishedState.Complete -> fragment.onRetryNavigation()
            }
        }
    }
}

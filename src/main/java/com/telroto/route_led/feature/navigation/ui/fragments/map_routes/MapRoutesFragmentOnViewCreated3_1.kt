/*
 * Updates the navigate button label and the resume-route control each time a new UI state arrives.
 * Labels come from string resources, and the button is reached through a nullable binding, so no
 * text is set while that binding is null. The Compose resume button appears only for a loaded
 * route that has a resume route. Its selection goes to the view model together with the same
 * loaded state.
 */
package com.telroto.route_led.feature.navigation.ui.fragments.map_routes

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import com.telroto.route_led.R
import buttons.ResumeRouteButton

internal class MapRoutesFragmentOnViewCreated3_1(
    private val fragment: MapRoutesFragment
) : (MapRoutesUiState) -> Unit {

    override fun invoke(state: MapRoutesUiState) {
        val binding = fragment.binding

        if (state is MapRoutesUiState.RouteLoadState.Loaded) {
            // For example, a loaded state with a resume route and userWantsToResumeRoute false
            // gets the new-route title, and a loaded state with no resume route gets the plain
            // navigate title.
            binding?.navigateButton?.text = when {
                state.resumeRoute != null ->
                    if (state.userWantsToResumeRoute)
                        fragment.requireContext().getText(R.string.resuming_route_button_title)
                    else
                        fragment.requireContext().getText(R.string.navigate_button_title_new_route)

                else -> fragment.getString(R.string.navigate_button_title)
            }
        } else {
            binding?.navigateButton?.text =
                fragment.requireContext().getText(R.string.navigate_button_title)
        }

        fragment.navigationBinding.resumeRouteButton.setContent {
            if (state is MapRoutesUiState.RouteLoadState.Loaded && state.resumeRoute != null) {
                ResumeRouteButton(
                    Modifier.fillMaxWidth(),
                    state.userWantsToResumeRoute,
                    { selected -> applyRouteSelection(fragment, state, selected) }
                )
            }
        }
    }

    private fun applyRouteSelection(
        fragment: MapRoutesFragment,
        state: MapRoutesUiState.RouteLoadState.Loaded,
        selected: Boolean
    ) {
        fragment.mapRoutesViewModel.updateResumeChoice(
            state,
            selected
        )
    }
}

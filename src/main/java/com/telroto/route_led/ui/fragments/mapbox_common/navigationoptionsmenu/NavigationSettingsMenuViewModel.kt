/*
 * Holds the navigation options menu's screen state and whether its panel is open. On construction
 * it moves state to Loading and collects the repository's settings stream, turning Either.First
 * into Error and Either.Second into Loaded. User actions arrive through onAction. ToggleOpen
 * changes only the local expanded flag. SaveSettings writes through the repository and never
 * touches state itself, so the menu shows saved values only when the observed stream emits them.
 */
package com.telroto.route_led.ui.fragments.mapbox_common.navigationoptionsmenu

import app.billing.Either
import com.telroto.route_led.ui.fragments.mapbox_common.navigationoptionsmenu.NavigationOptionsMenuAction as Action
import com.telroto.route_led.repositories.navigation_settings.NavigationSettingsRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class NavigationSettingsMenuViewModel @Inject constructor(
    private val navigationSettingsRepository: NavigationSettingsRepository,
) : ViewModel() {

    // ── Public state ──────────────────────────────────────────────────────────

    private val _state = MutableStateFlow<NavigationOptionsMenuState>(NavigationOptionsMenuState.Init)
    val state: StateFlow<NavigationOptionsMenuState> = _state.asStateFlow()

    // ── Private mutable flags ─────────────────────────────────────────────────

    /** Whether the settings panel is currently visible. */
    private val _expanded = MutableStateFlow(false)
    val expanded: StateFlow<Boolean> = _expanded.asStateFlow()

    // ── Lifecycle ─────────────────────────────────────────────────────────────

    init {
        // This is set synchronously before the constructor returns, so any collector attached
        // afterwards never sees Init.
        _state.value = NavigationOptionsMenuState.Loading
        viewModelScope.launch {
            // Collection lasts until viewModelScope is cancelled. Each emission replaces the
            // state, so an Error can later be followed by Loaded.
            navigationSettingsRepository.observeSettings().collect { result ->
                when (result) {
                    is Either.First -> _state.emit(NavigationOptionsMenuState.Error(result.value))
                    is Either.Second -> _state.emit(NavigationOptionsMenuState.Loaded(result.value))
                }
            }
        }
    }

    // ── Public actions ────────────────────────────────────────────────────────

    /**
     * Dispatches a user [action] to the appropriate handler.
     * [Action.ToggleOpen] flips [expanded];
     * [Action.SaveSettings] persists the provided navigation settings.
     */
    fun onAction(action: Action) {
        when (action) {
            Action.ToggleOpen -> {
                // Expanded starts false, so the first ToggleOpen opens the panel.
                _expanded.value = !_expanded.value
            }
            is Action.SaveSettings -> {
                // The save result is not returned or mapped into state here.
                viewModelScope.launch {
                    navigationSettingsRepository.saveSettings(action.navigationSettings)
                }
            }
        }
    }
}

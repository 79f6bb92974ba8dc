/*
 * Counts taps and exposes a boolean StateFlow that turns true on the third tap. The fragment
 * clears it afterwards through resetSecret.
 */
package com.telroto.route_led.ui.fragments.about

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telroto.route_led.utils.debouncer.Debouncer
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlin.time.Duration.Companion.milliseconds

@HiltViewModel
class AboutFragmentViewModel @Inject constructor() : ViewModel() {

    private val secretUnlockedFlow = MutableStateFlow(false)
    private var tapCount: Int = 0
    val secretUnlockedState: StateFlow<Boolean> = secretUnlockedFlow
    private val debouncer = Debouncer(5000.milliseconds, viewModelScope)

    fun registerTap() {
        // With three quick taps, the count goes 1, then 2 (each of these arms the debouncer), then
        // 3, which unlocks the secret and sets the count back to 0.
        tapCount++

        if (tapCount >= 3) {
            // Cancels any reset still queued by the earlier taps before unlocking.
            debouncer.cancel()

            secretUnlockedFlow.value = true
            tapCount = 0

            return
        }

        // Reset the tap count if no further tap arrives in time
        debouncer {
            tapCount = 0
        }
    }

    fun resetSecret() {
        // Both unlock and reset leave the count at 0 with no pending reset.
        debouncer.cancel()

        secretUnlockedFlow.value = false
        tapCount = 0
    }
}

/*
 * Decides whether and when a dialog closes itself: onExecute receives the dismiss action, which
 * Never ignores and Ms runs once on the main thread after its delay.
 */
package com.telroto.route_led.ui.views.dialog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

sealed interface DismissAfter {
    fun onExecute(
        callback: () -> Unit,
    )

    data object Never : DismissAfter {
        override fun onExecute(
            callback: () -> Unit,
        ) = Unit
    }

    class Ms(private val delayMillis: Long) : DismissAfter {
        private val scope = CoroutineScope(Dispatchers.Main)
        override fun onExecute(
            callback: () -> Unit,
        ) {
            scope.launch {
                // delay suspends instead of blocking the main thread, so the screen stays
                // responsive until the callback fires.
                delay(delayMillis)
                callback.invoke()
            }
        }
    }
}

package com.telroto.route_led.common.retry

/**
 * Holds retry logic callbacks.
 * A pending action is run at most once by [runAndClear] and then cleared.
 *
 * Works only with in-memory structures (handlers).
 * It does NOT retry OkHttp requests directly.
 */
object RetryCallbacks {
    private var pendingAction: (() -> Unit)? = null

    fun setAction(action: () -> Unit) {
        // Replaces any action still pending, so only the latest one runs.
        pendingAction = action
    }

    fun runAndClear() {
        // If the action throws, the clear below is skipped and the action stays pending.
        val action = pendingAction ?: return
        action()
        if (pendingAction === action) pendingAction = null
    }

    fun clearAction() {
        pendingAction = null
    }
}

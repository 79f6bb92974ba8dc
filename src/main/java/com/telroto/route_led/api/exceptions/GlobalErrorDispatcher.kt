/*
 * Lets any caller broadcast a throwable to every current collector of errors through one
 * process-wide shared flow.
 */
package com.telroto.route_led.api.exceptions

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

object GlobalErrorDispatcher {
    private val _errors = MutableSharedFlow<Throwable>(extraBufferCapacity = 10)
    val errors: SharedFlow<Throwable> = _errors.asSharedFlow()

    fun dispatch(error: Throwable) {
        // This never suspends. With no collector the error is dropped, and when ten are already
        // buffered it is lost.
        _errors.tryEmit(error)
    }
}

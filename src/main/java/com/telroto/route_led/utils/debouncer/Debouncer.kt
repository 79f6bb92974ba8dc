/*
 * Debounces work: each call cancels the previous job and launches a new coroutine in the given
 * scope. That coroutine waits the delay and then runs the action, so a burst of calls closer
 * together than the delay ends with only the last one's action. One lock guards the shared job
 * field for both invoke and cancel.
 */
package com.telroto.route_led.utils.debouncer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration

/**
 * Runs a submitted action after a delay, cancelling any previously submitted action that
 * has not started yet.
 */
class Debouncer(private val delayMillis: Duration, private val scope: CoroutineScope) {
    private val lock = Any()
    private var job: Job? = null

    fun cancel() {
        synchronized(lock) {
            job?.cancel()
            job = null
        }
    }

    operator fun invoke(func: suspend () -> Unit) {
        synchronized(lock) {
            job?.cancel()

            job = this.scope.launch {
                // Cancelling the job during this wait stops it before the action starts.
                delay(delayMillis.inWholeMilliseconds)

                try {
                    func()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}

package com.telroto.route_led.utils

import kotlinx.coroutines.delay

/**
 * Create a flow that will call the provided function at the provided rate
 */
fun <T> pollFlow(pollRateMs: Long, polledFunction: suspend () -> T) = kotlinx.coroutines.flow.flow {
    var value = polledFunction()
    // Never completes by itself; it stops only when collection is cancelled.
    while(true) {
        emit(value)
        delay(pollRateMs)
        value = polledFunction()
    }
}

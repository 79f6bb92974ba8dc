package com.telroto.route_led.utils.extensions

import geo.AppLogger
import java.net.ConnectException
import java.net.UnknownHostException

private const val logTag: String = "ThrowableExtensions"

/**
 * Is the Throwable due to a connection error?
 */
fun Throwable.isConnectionError(): Boolean {
    // Only these two types and their subclasses count as connection errors.
    return (this is ConnectException || this is UnknownHostException)
}

/**
 * Reports to the logger that the Throwable was due to a connection error.
 *
 * @param context  What operation we were attempting to perform, e.g. 'constructing POST request'
 */
fun Throwable.reportConnectionError(context: String? = null): Boolean {
    // Returns true for any other error, and false after logging a connection error.
    if (!this.isConnectionError()) return true

    val message = if (context != null) {
        "Couldn't connect to server whilst $context"
    } else {
        "Couldn't connect to server"
    }
    AppLogger.logDebug(
        message,
        logTag
    )
    return false
}

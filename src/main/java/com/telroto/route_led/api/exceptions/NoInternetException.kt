/*
 * IOException subtype with a default message, raised when a request is refused for lack of
 * network.
 */
package com.telroto.route_led.api.exceptions

import java.io.IOException

class NoInternetException(message: String = "No internet connection") :  IOException(message)

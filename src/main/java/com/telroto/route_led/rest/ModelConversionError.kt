/*
 * Exception subclass that passes its nullable message straight to the Exception constructor.
 */
package com.telroto.route_led.rest

class ModelConversionError(
    message: String?,
) : Exception(message)

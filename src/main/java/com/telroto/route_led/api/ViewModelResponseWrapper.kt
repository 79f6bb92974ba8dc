/*
 * Holds either a response or an error text, both mutable and null by default.
 */
package com.telroto.route_led.api

class ViewModelResponseWrapper<T>(var response: T? = null, var error: String? = null)

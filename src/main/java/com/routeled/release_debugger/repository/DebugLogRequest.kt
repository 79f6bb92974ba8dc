/*
 * Body posted to the debug server for one log entry. Gson serializes its three private fields by
 * name, and the explicit getters expose them to callers.
 */
package com.telroto.route_led.release_debugger.src.main.java.com.routeled.release_debugger.repository

import java.io.Serializable

data class DebugLogRequest(private val tag: String, private val message: String, private val timestamp: Int) :
    Serializable {
    fun getTag(): String {
        return tag
    }

    fun getMessage(): String {
        return message
    }

    fun getTimestamp(): Int {
        return timestamp
    }
}

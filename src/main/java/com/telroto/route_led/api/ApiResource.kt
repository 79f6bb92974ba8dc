/*
 * Wraps the outcome of a request as a status, optional data and an optional message. The companion
 * factories fix the status, and only error sets a message.
 */
package com.telroto.route_led.api

open class ApiResource<T> (val status: Status, val data: T?, val message: String?) {
    enum class Status {
        SUCCESS,
        ERROR,
        LOADING
    }

    val isSuccessful:Boolean
        get() = status == Status.SUCCESS

    companion object {
        fun <T> success(data: T?): ApiResource<T?> {
            return ApiResource<T?>(Status.SUCCESS, data, null)
        }

        /**
         * Unlike success and loading, this keeps T as given rather than widening it to T?.
         */
        fun <T> error(message: String, data: T?): ApiResource<T> {
            return ApiResource<T>(Status.ERROR, data, message)
        }

        fun <T> loading(data: T?): ApiResource<T?> {
            return ApiResource<T?>(Status.LOADING, data, null)
        }
    }
}

/*
 * Turns a Retrofit response or a thrown error into one of three results: a success holding the
 * body, an error holding a message, or empty.
 */
package com.telroto.route_led.rest.response

import retrofit2.Response
import java.io.IOException

open class ApiResult<T> {

    class SuccessResult<T>(
        val data: T,
    ) : ApiResult<T>()

    class ErrorResult<T>(
        val message: String?,
    ) : ApiResult<T>()

    class EmptyResult<T> : ApiResult<T>()

    fun fromThrowable(error: Throwable): ApiResult<T> {
        /**
         * A null message passes through as null; only an empty one is replaced by the default
         * text.
         */
        val message = error.run { if (message != "") message else "Unknown error\nCheck network connection" }
        return ErrorResult(message)
    }

    fun fromResponse(response: Response<T>): ApiResult<T> {
        return if (response.isSuccessful) {
            response.body()?.let {
                // A 204 status or a null body on success both give EmptyResult.
                if (response.code() == 204) EmptyResult<T>() else SuccessResult<T>(it)
            } ?: EmptyResult<T>()
        } else {
            val message = try {
                response.errorBody()?.string()
            } catch (e: IOException) {
                e.printStackTrace()
                response.message()
            }
            ErrorResult(message)
        }
    }
}

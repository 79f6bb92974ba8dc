/*
 * Repeats a failing OkHttp call when it throws an IOException, allowing maxRetry extra attempts.
 * With the default of 2 that makes three tries: attempt counts 1, 2, then 3, which exceeds 2 and
 * rethrows. An UnknownHostException is rethrown at once without retrying.
 */
package com.telroto.route_led.api.interceptors

import java.io.IOException
import java.net.UnknownHostException
import okhttp3.Interceptor
import okhttp3.Response

class RetryInterceptor(
    private val maxRetry: Int = 2
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var attempt = 0
        var lastException: IOException? = null

        while (attempt <= maxRetry) {
            try {
                // Each retry resends the same request at once, with no delay.
                return chain.proceed(chain.request())
            } catch (e: UnknownHostException) {
                throw e
            } catch (e: IOException) {
                lastException = e
                attempt++
                if (attempt > maxRetry) throw e
            }
        }
        // Reached only when maxRetry is negative
        throw IOException(
            "Failed to execute request after $maxRetry retries",
            lastException
        )
    }
}

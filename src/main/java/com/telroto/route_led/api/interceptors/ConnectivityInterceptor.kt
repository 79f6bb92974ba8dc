/*
 * Stops an OkHttp request before it is sent when NetworkStatus reports no usable transport. It
 * first stores in RetryCallbacks an action that retries that same request through RequestRetrier.
 * It then broadcasts a NoInternetException through GlobalErrorDispatcher and throws a second
 * instance, so the call fails with an IOException.
 */
package com.telroto.route_led.api.interceptors

import android.content.Context
import android.util.Log
import com.telroto.route_led.api.exceptions.GlobalErrorDispatcher
import com.telroto.route_led.api.exceptions.NoInternetException
import com.telroto.route_led.common.retry.RequestRetrier
import com.telroto.route_led.common.retry.RetryCallbacks
import com.telroto.route_led.utils.NetworkStatus
import okhttp3.Interceptor
import okhttp3.Response

class ConnectivityInterceptor(private val context: Context) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (!NetworkStatus.hasUsableTransport(context)) {
            Log.w("ConnectivityInterceptor", "Blocked request due to no internet: ${request.url}")
            RetryCallbacks.setAction {RequestRetrier.retry(request)}
            GlobalErrorDispatcher.dispatch(NoInternetException())
            throw NoInternetException()
        }
        return chain.proceed(request)
    }
}

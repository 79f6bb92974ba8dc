/*
 * Adds a JSON content type to each request, plus the stored integrity login token when there is
 * one. If the server answers 401, it fetches a new token and retries once. The refresh blocks the
 * calling thread for at most ten seconds, and any IOException from the first call, the refresh or
 * the retry is logged and rethrown.
 */
package com.telroto.route_led.api.interceptors

import android.util.Log
import app.configuration.AppPreferences
import com.telroto.route_led.repositories.IntegrityRepository
import java.io.IOException
import javax.inject.Provider
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Through the Provider, IntegrityRepository is obtained only when a refresh actually runs.
 */
class HeaderInterceptor(private val configuration: AppPreferences, val integrityRepository: Provider<IntegrityRepository>) :
    Interceptor {
    companion object {
        private const val TAG = "HeaderInterceptor"

        private const val JSON = "application/json"
        private const val CONTENT_TYPE = "Content-Type"
        private const val INTEGRITY_LOGIN_TOKEN = "X-Integrity-Login-Token"
        private const val REFRESH_TIMEOUT_MS = 10000L
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder = chain.request()
            .newBuilder()
            .apply {
                addHeader(CONTENT_TYPE, JSON)
                configuration.integrityLoginToken?.let {
                    addHeader(INTEGRITY_LOGIN_TOKEN, it)
                }
            }

        try {
            val proceed = chain.proceed(requestBuilder.build())
            // Any response other than 401, including other error codes, is returned unchanged.
            if (proceed.code != 401) return proceed

            Log.w(TAG, "Received 401 Unauthorized. Attempting token refresh.")

            // Close original response before retry
            proceed.close()

            // Get new token (blocking during retry only)
            val newToken = try {
                // runBlocking is needed because intercept is synchronous. If the refresh passes
                // 10000 ms, withTimeout throws, and the catch below turns that into an
                // IOException.
                runBlocking {
                    withTimeout(REFRESH_TIMEOUT_MS) {
                        integrityRepository.get().getNewIntegrityLoginToken()
                    }
                }
            } catch (e: Exception) {
                Log.e(TAG, "Failed to refresh token: ${e.localizedMessage}", e)
                // Wrapping the error as an IOException makes OkHttp report it as a call failure.
                // The outer catch logs it a second time before rethrowing.
                throw IOException("Token refresh failed", e)
            }

            Log.i(TAG, "Token refresh successful. Retrying original request with new token.")
            // header replaces the old token value instead of appending a second one. If the retry
            // also returns 401, that response is returned as is, with no further refresh.
            return chain.proceed(
                requestBuilder
                    .header(INTEGRITY_LOGIN_TOKEN, newToken)
                    .build()
            )

        } catch (networkError: IOException) {
            // Only IOExceptions are logged here, and other exceptions pass through untouched.
            Log.e(TAG, "Network error during request: ${networkError.localizedMessage}", networkError)
            throw networkError
        }
    }
}

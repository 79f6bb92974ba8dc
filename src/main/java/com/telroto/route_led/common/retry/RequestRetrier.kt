/*
 * Re-sends a single OkHttp request once on a background IO coroutine and only logs the outcome;
 * client must be assigned first, otherwise the retry is logged as an error and dropped.
 */
package com.telroto.route_led.common.retry

import geo.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException

object RequestRetrier {
    lateinit var client: OkHttpClient

    fun retry(request: Request) {
        if (!::client.isInitialized) {
            AppLogger.logErrorThrowable(
                log = "OkHttpClient not initialized. Cannot retry.",
                t = IllegalStateException("Missing client"),
                tag = "RequestRetrier"
            )
            return
        }

        // retry returns at once, and the call runs in a fresh scope that nothing cancels, so it
        // can outlive its caller.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val response = client.newCall(request).execute()
                AppLogger.logInfo(
                    log = "Retry succeeded: ${response.code}",
                    tag = "RequestRetrier"
                )
                // Any HTTP status counts as success here; only an IOException is logged as a
                // failure.
                response.close()
            } catch (e: IOException) {
                AppLogger.logErrorThrowable(
                    log = "Retry failed: ${e.message}",
                    t = e,
                    tag = "RequestRetrier"
                )
            }
        }
    }
}

/*
 * Sends each debug log entry to three places: the platform logger, a local HTTPS debug server
 * through Retrofit, and a log file that the viewer reads back. The object's properties initialize
 * in declaration order on first use. baseUrl is chosen by build flavour, and a LIVE flavour throws
 * DebugLoggerProductionException while the object is being set up. The OkHttp client is built from
 * the SSL context made by createSslContext, and the Retrofit service is created lazily from that
 * client. Network sends run on a shared IO scope, so log never waits for the server.
 */
package com.telroto.route_led.release_debugger.src.main.java.com.routeled.release_debugger.logger

import retrofit2.converter.gson.GsonConverterFactory
import logging.ApiService
import logging.LogFileWriter
import com.telroto.route_led.RouteLedApplication
import com.telroto.route_led.release_debugger.src.main.java.com.routeled.release_debugger.repository.DebugLogRequest
import com.telroto.route_led.utils.BaseFlavour
import com.telroto.route_led.utils.LiveFlavour
import geo.AppLogger
import java.io.IOException
import java.security.cert.CertificateFactory
import java.time.Instant
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit

object DebugLogger {
    private val baseUrl: String =
        when (LiveFlavour.flavourType) {
            // Throwing here makes the first access to DebugLogger fail in live builds, so no entry
            // can be logged through it.
            BaseFlavour.FlavourType.LIVE -> throw DebugLoggerProductionException()
            else -> TODO("You need to add your localhost url here. For example: https://10.0.2.2:8080")
        }
    /**
     * BODY level records the request and response bodies of every post to the debug server.
     */
    private val loggingInterceptor = HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY)
    /**
     * Set inside createSslContext, and it must be set before the apply block below reads it.
     */
    private lateinit var trustManagerFactory: TrustManagerFactory
    private val httpClient: OkHttpClient =
        OkHttpClient.Builder()
        .addInterceptor(loggingInterceptor)
        // Host names are not checked for the local debug server.
        .hostnameVerifier { _, _ -> true }
        .apply {
            // This call has to come before the trust manager lookup, because createSslContext is
            // what fills trustManagerFactory.
            val sslContext = createSslContext()
            // first throws NoSuchElementException if the factory offers no X509TrustManager.
            val trustManager = trustManagerFactory.trustManagers.first { it is X509TrustManager } as X509TrustManager
            sslSocketFactory(sslContext.socketFactory, trustManager)
        }.build()
    /**
     * Lazy, so Retrofit is only built when the first log is sent, after baseUrl and httpClient
     * were set during object initialization.
     */
    private val apiService: ApiService by lazy {
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(httpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build().create(ApiService::class.java)
    }
    /**
     * Shared by all sends; each log call launches one independent coroutine on it.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Any failure while loading the certificate is wrapped in IOException, which escapes from the
     * httpClient initializer.
     */
    @Throws(IOException::class)
    private fun createSslContext(): SSLContext {
        try {
            val certificateFactory = CertificateFactory.getInstance("X.509")
            val resources = RouteLedApplication.appContext().resources
            TODO("You need to copy the generated crt file from the go app to raw")
        } catch (e: Exception) {
            throw IOException("Failed to create SSL context", e)
        }
    }

    /**
     * Logs locally first, starts the network send without waiting for it, then appends a
     * timestamped line to the file on the caller's thread.
     */
    fun log(tag: String, message: String, ) {
        AppLogger.logInfo(message, tag)
        scope.launch {
            try {
                // Instant.nano is the nanosecond within the current second (0 to 999,999,999), so
                // it fits the Int timestamp field.
                val body = DebugLogRequest(tag, message, Instant.now().nano)
                apiService.postLog(body)
            } catch (e: Exception) {
                AppLogger.logInfo("Could not send log to server. Check that you have updated the BASE_URL in the DebugLogger", "DebugLogger")
            }
        }
        val timestamp = LogTimestamps.nowTimestamp()
        // For example, tag Net and message ok give "<time> - Net - ok" followed by a newline.
        val logMessage = "$timestamp - $tag - $message\n"
        LogFileWriter.write(logMessage, context = RouteLedApplication.appContext())
    }

}

/*
 * Reads the Play install referrer string through one lazily created client. Construction opens a
 * connection whose listener stores the latest response code. getInstallRefererUrl reads the
 * referrer at once when that code is OK. Otherwise it opens another connection, suspends until
 * that connection reports back, and then checks the code again. Both listeners write responseCode,
 * and it alone decides whether a read is attempted.
 */
package com.telroto.route_led.utils

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.telroto.route_led.RouteLedApplication
import geo.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

class InstallReferrer private constructor() {
    /**
     * Starts as unavailable so no read is tried before setup reports OK.
     */
    private var responseCode = InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE

    private val listener: InstallReferrerStateListener = object : InstallReferrerStateListener {
        override fun onInstallReferrerSetupFinished(code: Int) {
            responseCode = code
            AppLogger.instance.logInfo("InstallRefererResponseCode: $code", "InstallReferrer")
        }

        override fun onInstallReferrerServiceDisconnected() {
            responseCode = InstallReferrerClient.InstallReferrerResponse.SERVICE_DISCONNECTED
            AppLogger.instance.logInfo("InstallReferrer disconnected", "InstallReferrer")
        }
    }

    private val referrerClient: InstallReferrerClient

    suspend fun getInstallRefererUrl(scope: CoroutineScope): String? {
        if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
            return referrerClient.installReferrer.installReferrer
        }
        withContext(scope.coroutineContext) {
            suspendCancellableCoroutine<Unit> { cont ->
                referrerClient.startConnection(object : InstallReferrerStateListener {
                    override fun onInstallReferrerSetupFinished(code: Int) {
                        listener.onInstallReferrerSetupFinished(code)
                        // The isActive check stops a second resume if both callbacks fire, since
                        // resuming twice would throw.
                        if (cont.isActive) cont.resume(Unit)
                    }

                    override fun onInstallReferrerServiceDisconnected() {
                        listener.onInstallReferrerServiceDisconnected()
                        if (cont.isActive) cont.resume(Unit)
                    }
                })
            }
        }
        if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
            return referrerClient.installReferrer.installReferrer
        }
        // Any code other than OK, including disconnection, gives null.
        return null
    }

    init {
        AppLogger.instance.logInfo("Starting InstallReferrer", "InstallReferrer")
        // RouteLedApplication.appContext must be set before the first getInstance call.
        referrerClient = InstallReferrerClient.newBuilder(RouteLedApplication.appContext).build()
        referrerClient.startConnection(listener)
    }

    companion object InstallReferrerCompanion {
        private var instance: InstallReferrer? = null

        fun getInstance(): InstallReferrer {
            return getOrCreateInstance()
        }

        fun getOrCreateInstance(): InstallReferrer {
            // Created on the first call and reused after that; getInstance returns this same
            // object.
            instance = instance ?: InstallReferrer()
            return instance!!
        }
    }
}

/*
 * Gets a login token in three steps: it fetches a nonce from the server, exchanges it with the
 * Play Integrity API for an integrity token, then trades that token for a login token, which is
 * saved in preferences. getNewIntegrityLoginToken runs the steps in that order. Each step turns an
 * exception into an empty string rather than throwing, so a failed nonce fetch still passes "" on
 * to the later steps. requestIntegrityToken turns the Play task callbacks into a suspend call
 * through TokenSuccessHandler and TokenFailureHandler, which resume the same continuation. On
 * flavours flagged isNoJwt it returns the nonce unchanged.
 */
package com.telroto.route_led.repositories

import app.configuration.AppPreferences
import app.network.api.RouteLedApi
import com.telroto.route_led.RouteLedApplication
import com.telroto.route_led.utils.Flavours
import com.google.android.play.core.integrity.IntegrityManagerFactory
import com.google.android.play.core.integrity.IntegrityTokenRequest
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class IntegrityRepository(private val configuration: AppPreferences, private val restApi: RouteLedApi) {
    private var tokenValid = false
    private var loginToken: String? = null

    /**
     * Returns an integrity token from the Google Play Integrity API.
     * When the flavour is 'nojwt' the nonce is returned as is.
     */
    suspend fun requestIntegrityToken(nonce: String): String {
        // Suspends until a task listener or the isNoJwt branch resumes the continuation.
        return suspendCancellableCoroutine<String> { cont ->
            val flavour = Flavours.current
            if (!flavour.isNoJwt) {
                val manager =
                    IntegrityManagerFactory.create(RouteLedApplication.instance.applicationContext)

                with(IntegrityTokenRequest.builder()) {
                    setCloudProjectNumber(flavour.cloudProjectNumber)
                    setNonce(nonce)

                    val task = manager.requestIntegrityToken(build())
                    task.addOnSuccessListener(
                        TokenSuccessHandler(
                            cont
                        )
                    )
                    task.addOnFailureListener(
                        TokenFailureHandler(
                            cont
                        )
                    )
                }
            } else {
                cont.resume(nonce)
            }
        }
    }

    suspend fun getAndStoreNewIntegrityLoginToken(integrityToken: String): String {
        return try {
            // The !! turns a missing body into an exception, which is caught below, so the caller
            // gets "" and nothing is stored.
            restApi.getLoginToken(integrityToken).body()!!.value.also {
                configuration.integrityLoginToken = it
            }
        } catch (e: Exception) {""}
    }

    suspend fun getIntegrityNonce(): String{
        return try {
            restApi.getIntegrityNonce().body()!!.value
        } catch (e:Exception){""}
    }

    suspend fun getNewIntegrityLoginToken(): String {
        // A Play failure reaches this point as an IntegrityException thrown from
        // requestIntegrityToken and is caught here, giving "".
        return try {
            val nonce = getIntegrityNonce()
            val integrityToken = requestIntegrityToken(nonce)
            getAndStoreNewIntegrityLoginToken(integrityToken)
        } catch (e: Exception) {""}
    }

    class IntegrityException(message: String? = null, cause: Throwable? = null) : Exception(message, cause) {
        @Suppress("unused")
        constructor(cause: Throwable) : this(null, cause)
    }
}

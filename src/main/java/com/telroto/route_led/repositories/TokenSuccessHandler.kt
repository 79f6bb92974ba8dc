/*
 * Resumes a suspended token request with the token string from a successful Play Integrity
 * response, which completes IntegrityRepository.requestIntegrityToken.
 */
package com.telroto.route_led.repositories

import com.google.android.play.core.integrity.IntegrityTokenResponse
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class TokenSuccessHandler(private val continuation: CancellableContinuation<String>) : Function1<IntegrityTokenResponse, Unit> {
    override fun invoke(response: IntegrityTokenResponse) {
        continuation.resume(response.token())
    }
}

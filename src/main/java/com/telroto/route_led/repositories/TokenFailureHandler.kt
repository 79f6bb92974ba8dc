/*
 * Resumes a suspended token request with an IntegrityException that carries the Play failure's
 * message, so the error is thrown at the suspending call in IntegrityRepository.
 */
package com.telroto.route_led.repositories

import com.google.android.gms.tasks.OnFailureListener
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resumeWithException

class TokenFailureHandler(private val continuation: CancellableContinuation<String>) : OnFailureListener {
    override fun onFailure(e: Exception) {
        continuation.resumeWithException(IntegrityRepository.IntegrityException("Error getting token from Google. ${e?.message}"))
    }
}

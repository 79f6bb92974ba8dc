package com.telroto.route_led.repositories

import android.app.Activity
import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.integrity.IntegrityManager
import com.google.android.play.core.integrity.IntegrityManagerFactory
import com.google.android.play.core.integrity.IntegrityTokenResponse
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stand-in for Google Play Integrity under Robolectric (registered in robolectric.properties, so tests and the
 * start command get it): Play cannot answer off a device, so the manager created here answers every token request
 * with "integrity:" + the request's nonce, which the stand-in REST server checks against the nonce it issued.
 */
@Implements(IntegrityManagerFactory::class)
class ShadowIntegrityManagerFactory {
    companion object {
        @JvmStatic
        @Implementation
        fun create(@Suppress("UNUSED_PARAMETER") context: Context): IntegrityManager = IntegrityManager { request ->
            Tasks.forResult<IntegrityTokenResponse>(object : IntegrityTokenResponse() {
                override fun token(): String = "integrity:" + request.nonce()

                override fun showDialog(activity: Activity, requestCode: Int): Task<Int> = Tasks.forResult(0)
            })
        }
    }
}

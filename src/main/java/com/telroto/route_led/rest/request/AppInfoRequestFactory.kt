/*
 * Builds an AppInfoRequest for the running device, suspending until each Firebase task completes.
 */
package com.telroto.route_led.rest.request

import android.os.Build

import com.telroto.route_led.model.AppOsType
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging

import kotlinx.coroutines.tasks.await

object AppInfoRequestFactory {

    suspend fun standard(): AppInfoRequest {
        // A failure to get the messaging token is tolerated: the request goes out with a null
        // fcmToken.
        val fcmToken = try {
            FirebaseMessaging.getInstance().token.await()
        } catch (error: Exception) {
            null
        }
        // Unlike the token lookup, any exception here is not caught and reaches the caller of
        // standard.
        val firebaseAppInstanceId = Firebase.analytics.appInstanceId.await()
        // deviceModel joins brand and model with a space and keeps at most 50 characters, so a
        // 60-character result loses its last 10.
        return AppInfoRequest(
            appOs = AppOsType.ANDROID,
            appVersionCode = 1448,
            osVersionCode = Build.VERSION.SDK_INT,
            osVersionLabel = Build.VERSION.RELEASE,
            deviceModel = "${Build.BRAND} ${Build.MODEL}".take(50),
            fcmToken = fcmToken,
            firebaseAppInstanceId = firebaseAppInstanceId
        )
    }
}

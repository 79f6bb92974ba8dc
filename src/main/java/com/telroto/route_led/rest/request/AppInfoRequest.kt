/*
 * Describes the app build and the device to the server. AppInfoRequestFactory.standard fills it
 * from Android Build values and Firebase.
 */
package com.telroto.route_led.rest.request

import com.telroto.route_led.model.AppOsType
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * fcmToken and firebaseAppInstanceId are nullable because the factory sends null when it gets no
 * token or instance id.
 */
data class AppInfoRequest(
    @SerializedName("appOs") val appOs: AppOsType,
    @SerializedName("appVersionCode") val appVersionCode: Int,
    @SerializedName("osVersionCode") val osVersionCode: Int,
    @SerializedName("osVersionLabel") val osVersionLabel: String,
    @SerializedName("deviceModel") val deviceModel: String,
    @SerializedName("fcmToken") val fcmToken: String?,
    @SerializedName("firebaseAppInstanceId") val firebaseAppInstanceId: String?,
) : Serializable

/*
 * Holds server-sent app settings: which app versions are allowed or disabled, the daily recording
 * window, the recording interval, the minimum recording distance and the available promo codes.
 */
package com.telroto.route_led.rest.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.time.LocalTime

class SystemParametersResponse(
    @SerializedName("minSupportedVersion")
    val minSupportedVersion: Int,
    @SerializedName("disabledAppVersions")
    val disabledAppVersions: List<Int>,
    @SerializedName("startRecordingTime")
    val startRecordingTime: LocalTime,
    @SerializedName("endRecordingTime")
    val endRecordingTime: LocalTime,
    @SerializedName("recordingIntervalSeconds")
    val recordingIntervalSeconds: Int,
    @SerializedName("minRecordingDistance")
    val minRecordingDistance: Int,
    @SerializedName("promoCodes")
    val promoCodes: List<PromoCodeResponse>
) : Serializable

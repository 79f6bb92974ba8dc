/*
 * Turns a recorded TrackerPoint into one point of a route-recording upload.
 */
package com.telroto.route_led.rest.request

import app.billing.TrackerPoint

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class RouteRecordingPointRequest(

    @SerializedName("latitude")
    val latitude: Float,
    @SerializedName("longitude")
    val longitude: Float,
    @SerializedName("timestamp")
    val timestamp: Long,
    @SerializedName("horizontalAccuracy")
    val horizontalAccuracy: Double?,

    ) : Serializable {

    companion object {

        /**
         * Coordinates are narrowed to Float, which keeps about seven significant digits. The
         * timestamp uses integer division, so 12345678 becomes 12345. A null accuracy stays null.
         */
        fun fromModel(model: TrackerPoint): RouteRecordingPointRequest {
            return RouteRecordingPointRequest(
                latitude = model.latitude.toFloat(),
                longitude = model.longitude.toFloat(),
                timestamp = model.timestamp / 1000,
                horizontalAccuracy = model.horizontalAccuracy?.toDouble()
            )
        }
    }
}

/*
 * Builds the upload body for one recorded route from tracker points, with the route's time span
 * taken from the earliest and latest point after sorting them by timestamp.
 */
package com.telroto.route_led.rest.request

import app.billing.TrackerPoint
import com.telroto.route_led.rest.ModelConversionError
import com.telroto.route_led.utils.DateTimeUtils
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.time.LocalDateTime

data class RouteRecordingRequest(
    @SerializedName("userId")
    val userId: Int,
    @SerializedName("startTime")
    val startTime: LocalDateTime,
    @SerializedName("endTime")
    val endTime: LocalDateTime,
    @SerializedName("uploadTime")
    val uploadTime: LocalDateTime,
    @SerializedName("points")
    val points: List<RouteRecordingPointRequest>
) : Serializable {

    companion object {

        @Throws(ModelConversionError::class)
        fun fromModels(
            userId: Int,
            models: List<TrackerPoint>
        ): RouteRecordingRequest {

            // An empty list has no first or last point, so it is rejected before any sorting or
            // conversion.
            if (models.isEmpty()) throw ModelConversionError("Models cannot be empty")

            // sortedWith returns a new ascending list and is stable, so equal timestamps keep
            // their input order; timestamps 300, 100, 200 give start 100, end 300 and points
            // ordered 100, 200, 300.
            val orderedPoints = models.sortedWith(StartTimeComparator())
            return RouteRecordingRequest(
                userId = userId,
                startTime = DateTimeUtils.fromEpochMillis(orderedPoints.first().timestamp),
                endTime = DateTimeUtils.fromEpochMillis(orderedPoints.last().timestamp),
                uploadTime = DateTimeUtils.fromEpochMillis(System.currentTimeMillis()),
                points = orderedPoints.map { RouteRecordingPointRequest.fromModel(it) }
            )
        }


        private class StartTimeComparator : Comparator<TrackerPoint> {

            override fun compare(o1: TrackerPoint, o2: TrackerPoint) =
                o1.timestamp.compareTo(o2.timestamp)
        }
    }
}

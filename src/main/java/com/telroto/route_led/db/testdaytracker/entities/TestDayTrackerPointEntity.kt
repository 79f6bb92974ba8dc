/*
 * Room row for one recorded tracker point, converted field by field to and from the TrackerPoint
 * model with timestamp, coordinates and optional accuracy copied unchanged.
 */
package com.telroto.route_led.db.testdaytracker.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.billing.TrackerPoint

@Entity
class TestDayTrackerPointEntity(
    @PrimaryKey(autoGenerate = true) val id: Int? = null,
    @ColumnInfo(name = "time_stamp") val timeStamp: Long,
    @ColumnInfo(name = "lat") val lat: Double,
    @ColumnInfo(name = "lng") val lng: Double,
    @ColumnInfo(name = "horizontal_accuracy") val horizontalAccuracy: Float?,
) {
    /**
     * The row id is not carried into the model.
     */
    fun toModel(): TrackerPoint = TrackerPoint(
        timestamp = timeStamp,
        latitude = lat,
        longitude = lng,
        horizontalAccuracy = horizontalAccuracy
    )

    companion object {
        // The id stays null here, so Room generates a new key when this entity is inserted.
        fun fromModel(model: TrackerPoint): TestDayTrackerPointEntity = TestDayTrackerPointEntity(
            timeStamp = model.timestamp,
            lat = model.latitude,
            lng = model.longitude,
            horizontalAccuracy = model.horizontalAccuracy
        )
    }
}

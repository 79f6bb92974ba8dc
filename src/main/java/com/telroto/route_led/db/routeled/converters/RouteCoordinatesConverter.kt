/*
 * Converts route coordinate lists to and from JSON with Gson, so Room can keep them in one text
 * column.
 */
package com.telroto.route_led.db.routeled.converters

import androidx.room.TypeConverter
import com.telroto.route_led.common.data.model.RouteCoordinate
import com.google.gson.Gson

class RouteCoordinatesConverter {
    val gson = Gson()

    @TypeConverter
    fun fromJson(value: String?): List<RouteCoordinate> {
        // Null or blank stored text yields an empty list instead of reaching Gson.
        if (value.isNullOrBlank()) return emptyList()
        return gson.fromJson(value, Array<RouteCoordinate>::class.java).toList()
    }

    @TypeConverter
    fun toJson(value: List<RouteCoordinate>): String = gson.toJson(value)
}

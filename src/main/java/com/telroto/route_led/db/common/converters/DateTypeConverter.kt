/*
 * Lets Room store Date values as epoch-millisecond Long columns and read them back, keeping null
 * as null.
 */
package com.telroto.route_led.db.common.converters

import androidx.room.TypeConverter
import java.util.Date

class DateTypeConverter {
    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? {
        return date?.time
    }

    @TypeConverter
    fun fromTimestamp(value: Long?): Date? {
        return value?.let { Date(it) }
    }
}

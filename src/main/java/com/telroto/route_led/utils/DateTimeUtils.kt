package com.telroto.route_led.utils

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId

object DateTimeUtils {
    /**
     * Convert epoch date time from Java local system format
     */
    fun fromEpochMillis(epochMillis: Long): LocalDateTime {
        return LocalDateTime.ofInstant(
            Instant.ofEpochMilli(epochMillis),
            ZoneId.systemDefault()
        )
    }

    /**
     * Convert date time to Java local system format
     */
    fun toEpochMillis(localDate: LocalDateTime): Long {
        // Both conversions use the current default zone, so a stored value reads back differently
        // after that zone changes.
        return localDate
            .toInstant(ZoneId.systemDefault().rules.getOffset(localDate))
            .toEpochMilli()
    }
}

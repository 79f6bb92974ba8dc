/*
 * Formats the current local time for log file lines with a pattern that is built lazily on first
 * use; nowTimestamp and formatNow give the same result.
 */
package com.telroto.route_led.release_debugger.src.main.java.com.routeled.release_debugger.logger

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

object LogTimestamps {
    private val formatter by lazy { createFormatter() }
    private val loggerTag = "DebugLogger"
    private fun createFormatter(): DateTimeFormatter {
        // Seven S digits give the fraction of the second to 100 nanoseconds, so the time part
        // looks like 12:05:09:1234567.
        return DateTimeFormatter.ofPattern("yyyy-MM-dd-HH:mm:ss:SSSSSSS")
    }

    fun nowTimestamp(): String = formatNow()

    fun formatNow(): String {
        return LocalDateTime.now()
            .format(formatter)
    }
}

package com.telroto.route_led.api.adapter

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.telroto.route_led.rest.response.TableType
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime

/**
 * Builds the Gson used for API bodies and stored preferences, with the adapters of this package.
 */
class GsonFactory {
    fun create(): Gson = GsonBuilder()
        .registerTypeAdapter(LocalDate::class.java, NullIfNotParsedLocalDateAdapter())
        .registerTypeAdapter(LocalTime::class.java, LocalTimeAdapter())
        .registerTypeAdapter(LocalDateTime::class.java, LocalDateTimeAdapter())
        .registerTypeAdapter(TableType::class.java, TableTypeAdapter())
        .create()
}

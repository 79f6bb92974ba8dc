/*
 * Converts LocalDateTime to and from ISO-8601 JSON strings for Gson. Reading expects a string
 * token and parses it directly.
 */
package com.telroto.route_led.api.adapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.time.LocalDateTime

class LocalDateTimeAdapter : TypeAdapter<LocalDateTime>() {
    override fun read(reader: JsonReader): LocalDateTime {
        return LocalDateTime.parse(reader.nextString())
    }

    override fun write(out: JsonWriter, value: LocalDateTime) {
        out.value(value.toString())
    }
}

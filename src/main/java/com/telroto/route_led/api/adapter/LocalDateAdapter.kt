/*
 * Converts LocalDate to and from ISO-8601 JSON strings for Gson. A JSON null or an empty string
 * reads as null. A null value is written as an empty string.
 */
package com.telroto.route_led.api.adapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.time.LocalDate

class LocalDateAdapter : TypeAdapter<LocalDate>() {
    override fun read(reader: JsonReader?): LocalDate? {
        // The null token must be consumed so the reader moves on to the next value.
        if (reader?.peek() == JsonToken.NULL) { reader?.nextNull(); return null }
        return reader?.nextString()?.takeIf { it.isNotEmpty() }?.let { LocalDate.parse(it) }
    }

    override fun write(out: JsonWriter, value: LocalDate?) {
        out.value(value?.toString() ?: "")
    }
}

/*
 * Reads a LocalDate leniently for Gson. Only a non-blank string is parsed, any other token is
 * skipped and yields null, and null is written as JSON null rather than an empty string.
 */
package com.telroto.route_led.api.adapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.time.LocalDate

class NullIfNotParsedLocalDateAdapter : TypeAdapter<LocalDate>() {
    override fun read(reader: JsonReader): LocalDate? {
        var localDate: LocalDate? = null
        // When parse fails, nextString has already consumed the token, so a malformed string such
        // as "abc" gives null and the reader stays aligned.
        try {
            // Every branch consumes exactly one value, and an object is skipped whole.
            when (reader.peek()) {
                JsonToken.STRING -> {
                    val dateString = reader.nextString()
                    if (dateString.isNotBlank()) {
                        localDate = LocalDate.parse(dateString)
                    }
                }
                JsonToken.BEGIN_OBJECT -> reader.skipValue()
                JsonToken.NULL -> reader.nextNull()
                else -> reader.skipValue()
            }
        } catch (e: Exception) {}
        return localDate
    }

    override fun write(out: JsonWriter, value: LocalDate?) {
        if (value == null) {
            out.nullValue()
        } else {
            out.value(value.toString())
        }
    }
}

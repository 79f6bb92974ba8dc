/*
 * Converts LocalTime to and from ISO-8601 JSON strings for Gson. A JSON null or an empty string
 * reads as null, and a null value is written as an empty string, so null survives a round trip as
 * empty text.
 */
package com.telroto.route_led.api.adapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.time.LocalTime

class LocalTimeAdapter : TypeAdapter<LocalTime>() {
   override fun read(reader: JsonReader?): LocalTime? {
       if (reader?.peek() == JsonToken.NULL) {
           reader?.nextNull()
           return null
       }
       return reader?.nextString()?.takeIf { it.isNotEmpty() }?.let { LocalTime.parse(it) }
   }

   override fun write(out: JsonWriter?, value: LocalTime?) {
       out?.value(value?.toString() ?: "")
   }
}

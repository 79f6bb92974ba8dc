/*
 * Reads a JSON string into a TableType through TableType.parse, and writes a TableType as its
 * name, or an empty string for null.
 */
package com.telroto.route_led.api.adapter

import com.telroto.route_led.rest.response.TableType
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class TableTypeAdapter : TypeAdapter<TableType>() {
    override fun read(reader: JsonReader?): TableType? {
        return reader?.nextString()?.let { TableType.parse(it) }
    }

    override fun write(out: JsonWriter, value: TableType?) {
        out.value(value?.name ?: "")
    }
}

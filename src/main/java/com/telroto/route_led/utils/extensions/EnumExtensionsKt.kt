/*
 * Turns enum constants into readable labels, and finds constants whose names contain a search
 * string while ignoring spaces and underscores.
 */
package com.telroto.route_led.utils.extensions

import kotlin.enums.EnumEntries

/**
 * For a constant whose toString is LOW_BATTERY, this gives "Low Battery".
 */
fun <T : Enum<T>> Enum<T>.toDisplayName(): String {
    return this.toString()
        .lowercase()
        .split("_")
        .joinToString(" ") { it.capitalize() }
}

private fun String.capitalize(): CharSequence =
    replaceFirstChar { it.uppercaseChar() }

fun <T : Enum<T>> EnumEntries<T>.searchEnum(search: String, limit: Int): List<T> {
    val searchPattern = search.removeSpaces().uppercase()

    val names = this.associate { it.name.removeSpaces().replace("_", "") to it }

    var results = names.filter { it.key.contains(searchPattern) }.values.toList()
    // A negative limit keeps every match. A limit of 2 keeps the first two matches in entry order.
    if (limit >= 0 && results.size > limit) results = results.subList(0, limit)

    return results
}

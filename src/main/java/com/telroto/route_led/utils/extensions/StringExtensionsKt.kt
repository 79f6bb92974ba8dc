package com.telroto.route_led.utils.extensions

/**
 * Only the space character is removed; tabs and newlines stay.
 */
fun String.removeSpaces(): String {
    return this.filter { it != ' ' }
}

fun String.trimLeadingSpaces(): String {
    return this.trimStart(' ')
}

fun String.trimTrailingSpaces(): String {
    return this.trimEnd(' ')
}

/**
 * Reduces multiple space characters to a single space within a string.
 * Does not use \s as that would remove newlines.
 */
fun String.collapseSpaces(): String {
    if (this.isEmpty()) return this
    // An empty string is returned unchanged.
    return this.replace(Regex(" {2,}"), " ")
}

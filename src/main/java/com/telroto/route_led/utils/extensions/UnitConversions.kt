/*
 * Simple unit conversions for data sizes and distances, plus a division with a fallback value and
 * one-decimal formatting that follows a locale.
 */
package com.telroto.route_led.utils.extensions

import java.util.Locale

fun bytesToKilobytes(bytes: Double): Double = bytes / 1024.0
fun kilobytesToMegabytes(kilobytes: Double): Double = kilobytes / 1024.0
fun kilometersToMeters(kilometers: Double): Double = kilometers * 1000
fun metersToKilometers (meters: Double): Double = meters / 1000
fun kilometersToMiles(meters: Double): Double = meters / 1.609344
fun metersToMiles(meters: Double): Double = meters / 1609.34
fun metersToYards(meters: Double): Double = meters * 1.0936
fun kilometersToYards(meters: Double): Double = meters * 1093.61

/**
 * Only a divisor equal to 0.0 returns the default. For example, 10.0.divideOrDefault(4.0) gives
 * 2.5.
 */
fun Double.divideOrDefault(divisor: Double, defaultValue: Double = 0.0): Double {
    return if (divisor != 0.0) this / divisor else defaultValue
}

/**
 * The locale picks the decimal separator, so 1.26 prints as "1,3" in German.
 */
fun Double.formatOneDecimal(locale: Locale): String =
    String.format(locale,"%.1f", this)

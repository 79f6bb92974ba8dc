package com.telroto.route_led.utils.extensions

import java.util.Locale

/** The unit conversions of UnitConversions.kt, under the name the distance formatter calls them by. */
object UnitConversions {
    fun metersToKilometers(meters: Double): Double = com.telroto.route_led.utils.extensions.metersToKilometers(meters)
    fun metersToMiles(meters: Double): Double = com.telroto.route_led.utils.extensions.metersToMiles(meters)
    fun metersToYards(meters: Double): Double = com.telroto.route_led.utils.extensions.metersToYards(meters)
    fun formatOneDecimal(value: Double, locale: Locale): String = value.formatOneDecimal(locale)
}

package com.telroto.route_led.utils.billing

/**
 * Play Billing gives prices in micros, a millionth of a currency unit: 4_990_000 micros is 4.99.
 */
object MicrosConverter {
    fun microsToUnits(micros: Long): Double = micros / 1_000_000.0
}

/*
 * Turns a distance in meters into display text, either as one string or as a pair of number and
 * unit label. The two entry points branch on the unit system and on whether the locale equals
 * Locale.UK. Each branch converts through UnitConversions and switches from the smaller unit to
 * the main unit once the converted value reaches 1.0. Unit labels are read from string resources
 * through the application context, so that context must be available before any call.
 */
package com.telroto.route_led.utils

import androidx.annotation.StringRes
import com.telroto.route_led.R
import com.telroto.route_led.RouteLedApplication
import com.telroto.route_led.model.DistanceUnits
import com.telroto.route_led.utils.extensions.UnitConversions
import localization.LocaleProvider
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale

object DistanceFormatter {

    fun formatDistance(distanceMeters: Double, units: DistanceUnits, locale: Locale): String =
        when (units) {
            DistanceUnits.KM -> metricDistanceText(distanceMeters)
            DistanceUnits.MILES ->
                if (locale == Locale.UK) {
                    milesDistanceText(distanceMeters)
                } else {
                    otherMilesDistanceText(distanceMeters)
                }
        }

    /**
     * Follows the same branching as formatDistance but returns the number and a short unit label
     * separately. In this form, values below the main unit are truncated integers, and main-unit
     * values go through formatOneDecimal.
     */
    fun formatDistanceParts(
        distanceMeters: Double,
        units: DistanceUnits,
        locale: Locale
    ): Pair<String, String> =
        when (units) {
            DistanceUnits.KM -> metricDistanceParts(distanceMeters)
            DistanceUnits.MILES ->
                if (locale == Locale.UK) {
                    milesDistanceParts(distanceMeters)
                } else {
                    otherMilesDistanceParts(distanceMeters)
                }
        }

    /* -------------------------------------------------
     * Metric distance
     * ------------------------------------------------- */

    fun metricDistanceText(distanceMeters: Double): String {
        val kilometers = UnitConversions.metersToKilometers(distanceMeters)
        // Worked example: 950 m is 0.95 km, so it falls to the meters text and prints "950"; 1500
        // m is 1.5 km and prints "1.5" with the kilometers label.
        return if (kilometers >= 1.0) {
            kmDistanceText(kilometers)
        } else {
            metersDistanceText(distanceMeters)
        }
    }

    fun metricDistanceParts(distanceMeters: Double): Pair<String, String> {
        val kilometers = UnitConversions.metersToKilometers(distanceMeters)
        return if (kilometers >= 1.0) {
            kmDistanceParts(kilometers)
        } else {
            metersDistanceParts(distanceMeters)
        }
    }

    /* -------------------------------------------------
     * Imperial distance, for locales other than UK
     * ------------------------------------------------- */

    fun otherMilesDistanceText(distanceMeters: Double): String {
        val miles = UnitConversions.metersToMiles(distanceMeters)
        return if (miles >= 1.0) {
            // At one mile or more this shares the UK miles text; below one mile the meter value is
            // first converted to yards.
            milesDistanceTextUk(miles)
        } else {
            yardsDistanceText(UnitConversions.metersToYards(distanceMeters))
        }
    }

    fun otherMilesDistanceParts(distanceMeters: Double): Pair<String, String> {
        val miles = UnitConversions.metersToMiles(distanceMeters)
        return if (miles >= 1.0) {
            milesDistancePartsUk(miles)
        } else {
            yardsDistanceParts(UnitConversions.metersToYards(distanceMeters))
        }
    }

    /* -------------------------------------------------
     * Imperial distance, for UK
     * ------------------------------------------------- */

    fun milesDistanceText(distanceMeters: Double): String {
        // The UK path mixes systems: miles at one mile or more, meters below.
        val miles = UnitConversions.metersToMiles(distanceMeters)
        return if (miles >= 1.0) {
            milesDistanceTextUk(miles)
        } else {
            metersDistanceText(distanceMeters)
        }
    }

    fun milesDistanceParts(distanceMeters: Double): Pair<String, String> {
        val miles = UnitConversions.metersToMiles(distanceMeters)
        return if (miles >= 1.0) {
            milesDistancePartsUk(miles)
        } else {
            metersDistanceParts(distanceMeters)
        }
    }

    /* -------------------------------------------------
     * Values less than unit
     * ------------------------------------------------- */

    fun metersDistanceText(distanceMeters: Double): String =
        "${formatScaled(distanceMeters, scale = 1)} ${getStringRes(R.string.text_unit_meters)}"

    /**
     * toInt truncates toward zero, so 999.9 m gives "999", while the text form rounds to one
     * decimal and gives "999.9".
     */
    fun metersDistanceParts(distanceMeters: Double): Pair<String, String> =
        distanceMeters.toInt().toString() to getStringRes(R.string.text_unit_meters_short)

    fun yardsDistanceText(distanceYards: Double): String =
        "${formatScaled(distanceYards, scale = 1)} ${getStringRes(R.string.text_unit_feet)}"

    /**
     * Truncates like the meters parts, so 12.8 gives "12".
     */
    fun yardsDistanceParts(distanceYards: Double): Pair<String, String> =
        distanceYards.toInt().toString() to getStringRes(R.string.text_unit_feet_short)

    /* -------------------------------------------------
     * Values equal and greater than unit —
     * measurement-system specific
     * ------------------------------------------------- */

    fun kmDistanceText(distanceKm: Double): String =
        "${formatScaled(distanceKm, scale = 1)} ${getStringRes(R.string.text_unit_kilometers_short)}"

    /**
     * The number is formatted for the provider's locale, falling back to UK when that is null. The
     * text variants use formatScaled, whose output always uses a period as the decimal separator.
     */
    fun kmDistanceParts(distanceKm: Double): Pair<String, String> =
        UnitConversions.formatOneDecimal(distanceKm, LocaleProvider.getLocale() ?: Locale.UK) to
                getStringRes(R.string.text_unit_kilometers_short)

    /**
     * Used by both miles paths for values of one mile or more.
     */
    fun milesDistanceTextUk(distanceMiles: Double): String =
        "${formatScaled(distanceMiles, scale = 1)} ${getStringRes(R.string.text_unit_miles)}"

    fun milesDistancePartsUk(distanceMiles: Double): Pair<String, String> =
        UnitConversions.formatOneDecimal(distanceMiles, LocaleProvider.getLocale() ?: Locale.UK) to
                getStringRes(R.string.text_unit_miles_short)

    /* -------------------------------------------------
     * Utilities
     * ------------------------------------------------- */

    fun formatScaled(value: Double, scale: Int = 1): String =
        BigDecimal(value)
            .setScale(scale, RoundingMode.HALF_UP)
            .let { number ->
                if (number.stripTrailingZeros().scale() <= 0) {
                    // When rounding leaves no fractional digits, the integer form is printed. For
                    // example, 3.04 rounds to 3.0, strips to scale 0 and prints "3".
                    // BigDecimal(Double) throws NumberFormatException for NaN or infinite input.
                    number.toBigInteger().toString()
                } else {
                    // Otherwise the one-decimal plain form is kept: 2.25 is exact in binary, and
                    // HALF_UP makes it "2.3". Because BigDecimal(Double) takes the exact binary
                    // value, a decimal half that is not exact in binary can round down.
                    number.toPlainString()
                }
            }

    /**
     * Resolves through the application context, so the text follows that context's current
     * resource configuration.
     */
    fun getStringRes(@StringRes resId: Int): String =
        RouteLedApplication.getContext().getString(resId)
}

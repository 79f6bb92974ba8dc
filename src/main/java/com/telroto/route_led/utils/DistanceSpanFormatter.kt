/*
 * Turns a distance in meters into styled text for the Mapbox navigation UI, serving both formatter
 * interfaces through one path. format delegates to formatDistance, which gets a value and unit
 * pair from DistanceFormatter.formatDistanceParts and then styles it in applySpans. The unit is
 * mutable, so later calls use whatever updateDistanceUnits last stored.
 */
package com.telroto.route_led.utils

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import com.telroto.route_led.model.DistanceUnits
import com.mapbox.navigation.base.formatter.DistanceFormatter as SpannableDistanceFormatter
import com.mapbox.navigation.ui.base.formatter.ValueFormatter
import localization.LocaleProvider
import java.util.Locale

class DistanceSpanFormatter(
    private var distanceUnits: DistanceUnits

) : SpannableDistanceFormatter, ValueFormatter<Double, SpannableString> {

    override fun formatDistance(meters: Double): SpannableString {

        // Falls back to Locale.UK when the provider has no current locale.
        val locale = LocaleProvider.currentLocale() ?: Locale.UK

       return applySpans(DistanceFormatter.formatDistanceParts(meters, distanceUnits, locale))
    }

    /**
     * Affects only calls made after it; text already returned keeps its old unit.
     */
    fun updateDistanceUnits(distanceUnits: DistanceUnits) {
        this.distanceUnits = distanceUnits
    }

    override fun format(meters: Double): SpannableString = formatDistance(meters)

    /**
     * With parts ("1.5", "km") the text is "1.5 km": bold covers indices 0 to 3, and the smaller
     * size covers 4 to 6, skipping the joining space.
     */
    private fun applySpans(distanceParts: Pair<String, String>): SpannableString {
        val fullText = "${distanceParts.first} ${distanceParts.second}"

        return SpannableString(fullText).apply {

            // Make the distance value bold
            setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                distanceParts.first.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // Make the unit smaller
            setSpan(
                RelativeSizeSpan(0.75f),
                distanceParts.first.length + 1,
                this.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
}

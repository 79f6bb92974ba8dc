// Stand-in for the Mapbox Navigation SDK's trip progress formatters and value (the SDK is not served here).
package com.mapbox.navigation.tripdata.progress.model

import android.content.Context
import android.text.SpannableString
import com.mapbox.navigation.ui.base.formatter.ValueFormatter

/**
 * The context is ignored and the text is always whole minutes, so 3700 s gives "62 min", where the
 * SDK's formatter also writes hours.
 */
class TimeRemainingFormatter(context: Context) : ValueFormatter<Double, SpannableString> {
    override fun format(update: Double): SpannableString = SpannableString("${Math.round(update / 60.0)} min")
}

class PercentDistanceTraveledFormatter : ValueFormatter<Double, SpannableString> {
    override fun format(update: Double): SpannableString = SpannableString("${Math.round(update * 100)}%")
}

/**
 * timeFormatType is ignored and the time is always 24-hour HH:mm, where the SDK's formatter
 * follows it for 12- or 24-hour time.
 */
class EstimatedTimeToArrivalFormatter(context: Context, private val timeFormatType: Int) : ValueFormatter<Long, SpannableString> {
    override fun format(update: Long): SpannableString =
        SpannableString(java.text.SimpleDateFormat("HH:mm", java.util.Locale.UK).format(java.util.Date(update)))
}

class TripProgressUpdateFormatter private constructor(
    val distanceRemainingFormatter: ValueFormatter<Double, CharSequence>?,
    val timeRemainingFormatter: ValueFormatter<Double, SpannableString>?,
    val percentRouteTraveledFormatter: ValueFormatter<Double, SpannableString>?,
    val estimatedTimeToArrivalFormatter: ValueFormatter<Long, SpannableString>?,
) {
    class Builder(context: Context) {
        private var distance: ValueFormatter<Double, CharSequence>? = null
        private var time: ValueFormatter<Double, SpannableString>? = null
        private var percent: ValueFormatter<Double, SpannableString>? = null
        private var eta: ValueFormatter<Long, SpannableString>? = null

        fun distanceRemainingFormatter(formatter: ValueFormatter<Double, CharSequence>): Builder = apply { distance = formatter }
        fun timeRemainingFormatter(formatter: ValueFormatter<Double, SpannableString>): Builder = apply { time = formatter }
        fun percentRouteTraveledFormatter(formatter: ValueFormatter<Double, SpannableString>): Builder = apply { percent = formatter }
        fun estimatedTimeToArrivalFormatter(formatter: ValueFormatter<Long, SpannableString>): Builder = apply { eta = formatter }
        fun build(): TripProgressUpdateFormatter = TripProgressUpdateFormatter(distance, time, percent, eta)
    }
}

class TripProgressUpdateValue internal constructor(
    val distanceRemaining: Double,
    val currentLegTimeRemaining: Double,
    val estimatedTimeToArrival: Long,
    val percentRouteTraveled: Double,
    val formatter: TripProgressUpdateFormatter,
) {
    /** The card's text: time left, distance left and arrival time, as its formatters write them. */
    fun text(): String = listOfNotNull(
        formatter.timeRemainingFormatter?.format(currentLegTimeRemaining),
        formatter.distanceRemainingFormatter?.format(distanceRemaining),
        formatter.estimatedTimeToArrivalFormatter?.format(estimatedTimeToArrival),
    ).joinToString(" · ")
}

package com.telroto.route_led.ui.composable.composable.common.time

import java.util.Locale

/**
 * Date patterns (java.time) the app shows: a date with its time, in the order the user's country writes
 * dates, and a month with its year.
 */
enum class DateFormat(val pattern: String) {
    DAY_MONTH_YEAR_TIME("dd/MM/yyyy HH:mm"),
    MONTH_DAY_YEAR_TIME("MM/dd/yyyy h:mm a"),
    MONTH_AND_YEAR("MMMM yyyy");

    companion object {
        /** The date and time pattern of [locale]'s country: month first in the United States, else day first. */
        fun forLocale(locale: Locale): DateFormat =
            if (locale.country == Locale.US.country) MONTH_DAY_YEAR_TIME else DAY_MONTH_YEAR_TIME
    }
}

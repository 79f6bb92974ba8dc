package com.telroto.route_led.utils

/**
 * The four fields are kept as given and never normalised, so Period(days = 14) stays 14 days
 * rather than becoming 2 weeks.
 */
data class Period(
    val years: Int = 0,
    val months: Int = 0,
    val weeks: Int = 0,
    val days: Int = 0
){

    /**
     * Converts the period to a number of days.
     *
     * ⚠️ For accurate total days when the period includes months,
     * provide an explicit daysPerMonth based on the actual month length.
     *
     * @param daysPerYear Number of days to use per year (default: 365).
     * @param daysPerMonth Number of days to use per month (default: 28).
     * @return Total number of days.
     */
    fun toDays(
        daysPerYear: Int = 365,
        daysPerMonth: Int = 28
    ): Int {
        // Example: Period(1, 2, 1, 3).toDays() = 365 + 2 * 28 + 7 + 3 = 431. Int arithmetic wraps
        // silently on overflow.
        return (years * daysPerYear) +
                (months * daysPerMonth) +
                (weeks * 7) +
                days
    }

    fun toDaysApprox(
        daysPerYear: Int = 365,
        daysPerMonth: Int = 30
    ): Int {
        return (years * daysPerYear) +
                (months * daysPerMonth) +  // Uses daysPerMonth (default 30) for estimation
                (weeks * 7) +
                days
    }

    /**
     * Each field is scaled on its own, e.g. Period(weeks = 2) * 3 = Period(weeks = 6).
     */
    operator fun times(factor: Int): Period = Period(
        years = years * factor,
        months = months * factor,
        weeks = weeks * factor,
        days = days * factor
    )

    companion object {
        // Only the Y, M, W and D units are read into a Period, because it has no fields for hours,
        // minutes or seconds.
        fun parse(iso8601String: String): Period {
            return Period(
                NumberParser.numberBefore('Y', iso8601String),
                NumberParser.numberBefore('M', iso8601String),
                NumberParser.numberBefore('W', iso8601String),
                NumberParser.numberBefore('D', iso8601String)
            )
        }
    }
}

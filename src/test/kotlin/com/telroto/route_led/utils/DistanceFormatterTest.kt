/*
 * Pins DistanceFormatter's text for both unit systems in the UK and US locales, and
 * DistanceSpanFormatter's value with a short unit. The worked metres: 1500 m is 1.5 km, and
 * 4023.35 m is 2.5 miles at 1609.344 m to the mile.
 */
package com.telroto.route_led.utils

import com.telroto.route_led.model.DistanceUnits
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DistanceFormatterTest {

    @Test
    fun `distances switch to kilometres or miles from one whole unit, in the chosen units`() {
        // Just under 1000 m stays in metres, shown to one decimal.
        assertEquals("999.9 metres", DistanceFormatter.formatDistance(999.94, DistanceUnits.KM, Locale.UK))
        assertEquals("1.5 km", DistanceFormatter.formatDistance(1500.0, DistanceUnits.KM, Locale.UK))
        // Miles chosen, but in the UK a distance under a mile is shown in metres.
        assertEquals("500 metres", DistanceFormatter.formatDistance(500.0, DistanceUnits.MILES, Locale.UK))
        assertEquals("2.5 miles", DistanceFormatter.formatDistance(4023.35, DistanceUnits.MILES, Locale.UK))
        // Outside the UK, distances under a mile are in yards.
        assertEquals("218.7 yards", DistanceFormatter.formatDistance(200.0, DistanceUnits.MILES, Locale.US))
        // 200 m is 218.72 yards; the full form shows 218.7, but the parts form gives 218, so the
        // parts value is not rounded to the nearest whole yard.
        assertEquals("218" to "yd", DistanceFormatter.formatDistanceParts(200.0, DistanceUnits.MILES, Locale.US))
        // The guidance's own formatter: value and short unit.
        assertEquals("12.5 km", DistanceSpanFormatter(DistanceUnits.KM).formatDistance(12500.0).toString())
        assertEquals("2.5 mi", DistanceSpanFormatter(DistanceUnits.MILES).formatDistance(4023.35).toString())
    }
}

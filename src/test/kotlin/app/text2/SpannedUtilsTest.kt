/*
 * Checks the spanned helpers on a text with a bold span over "Route 1" (0 to 7) and a URL span
 * over "High Street" (12 to 23).
 */
package app.text2

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.text.style.URLSpan
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SpannedUtilsTest {
    @Test
    fun `spans of a type are found in a spanned copy`() {
        val text = SpannableString("Route 1 via High Street")
        text.setSpan(StyleSpan(Typeface.BOLD), 0, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        text.setSpan(URLSpan("https://example.org"), 12, 23, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // The lookups below run on this copy, so they show that the spans were carried over.
        val spanned = text.toSpanned()

        assertEquals(1, spanned.getSpans<StyleSpan>().size)
        // The range 0 to 7 ends before the URL span, which starts at 12, so no URL span is found.
        assertEquals(0, spanned.getSpans<URLSpan>(0, 7).size)
        assertEquals("https://example.org", spanned.getSpans<URLSpan>().single().url)
    }
}

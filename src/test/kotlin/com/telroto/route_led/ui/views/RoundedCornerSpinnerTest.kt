/*
 * Puts a RoundedCornerSpinner in a plain Activity and wraps a two-country CountryListAdapter in a
 * CountrySpinnerAdapter. It records the ISO code the InteractionListener reports at each
 * selection. Country here is the imported alias of app.billing.Currency. The test checks the
 * selection reported when the list first shows, the report after selecting by positionOf, and that
 * an absent id has no position.
 */
package com.telroto.route_led.ui.views

import android.app.Activity
import android.os.Looper
import adapters.CountryListAdapter
import app.billing.Currency as Country
import com.telroto.route_led.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import spinner.CountrySpinnerAdapter
import spinner.InteractionListener

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RoundedCornerSpinnerTest {
    @Test
    fun `the country spinner keeps the list's positions and reports each selection`() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val countries = listOf(Country(1, "United Kingdom", "GB", 0), Country(2, "United States", "US", 0))
        val list = CountryListAdapter(activity, R.layout.pairedlistitem_followed_entry, countries)
        val view = RoundedCornerSpinner(activity)
        activity.setContentView(view)
        val reported = mutableListOf<String>()
        // Reads selectedItem at the time of the callback, so it records whatever is selected when
        // notified.
        view.setInteractionListener(InteractionListener { reported += (view.selectedItem as Country).isoCode })
        view.adapter = CountrySpinnerAdapter(list, R.layout.pairedspinner_entry, activity)
        // Runs the selection callback the spinner posts to the main looper.
        shadowOf(Looper.getMainLooper()).idle()
        // The first country is selected, and reported, as soon as the list is shown.
        assertEquals(listOf("GB"), reported)

        // positionOf maps an id, here 2 for the United States, to its list position; the !! fails
        // the test if the id is absent.
        view.spinner.setSelection(list.positionOf(2)!!)
        shadowOf(Looper.getMainLooper()).idle()

        // (Robolectric's spinner shadow also reports a setSelection at once, so it may come twice.)
        assertEquals("US", reported.last())
        // Id 3 is not in the list, so there is no position.
        assertEquals(null, list.positionOf(3))
    }
}

/*
 * Drives the Test centres tab of the main activity under Robolectric against a local server, and
 * checks four things: the country picker, the state or province field, searches by name and by
 * postcode, and where a tap on a centre leads. Each test syncs countries through its
 * AppSingletons, then builds MainActivity and taps the tab through openTab. openTab returns a
 * binding, and the extension helpers below read and drive that binding. Centre names are read from
 * the RecyclerView's attached rows, so waitFor retries until the list has been laid out with the
 * expected contents.
 */
package com.telroto.route_led.ui.fragments

import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import app.ui.binding.TestCentreSearchBinding
import com.telroto.route_led.AppSingletons
import com.telroto.route_led.R
import com.telroto.route_led.awaitOnMainLooper
import com.telroto.route_led.rest.request.AndroidPurchaseRequest
import com.telroto.route_led.standInForAbsentScreens
import com.telroto.route_led.startStandInServer
import com.telroto.route_led.ui.activities.MainActivity
import com.telroto.route_led.ui.fragments.purchase.PurchaseFragmentArgs
import com.telroto.route_led.ui.fragments.routes.RoutesFragmentArgs
import com.telroto.route_led.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The Test centres tab, opened from the bottom bar of the main screen. */
@RunWith(RobolectricTestRunner::class)
// A phone's screen (411 x 891 dp), tall enough to show a country's centres without scrolling.
@Config(qualifiers = "w411dp-h891dp")
class TestCentresFragmentTest {
    /**
     * Created with each test instance, and JUnit 4 builds a new instance for every test method, so
     * each test gets its own server and edits to its store do not reach other tests.
     */
    private val server = startStandInServer()
    private val singletons = AppSingletons()
    /**
     * Set by openTab; reading either one before openTab runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var main: MainActivity
    private lateinit var navHost: NavHostFragment

    @After
    fun stop() {
        server.stop()
        singletons.close()
    }

    /** The main screen after the splash's setup (countries synced), with the Test centres tab tapped. */
    private fun openTab(): TestCentreSearchBinding {
        // The sync runs before the activity exists, so the tab opens on countries that are already
        // stored, as it would after the splash; awaitOnMainLooper waits on the main looper for the
        // sync's result.
        awaitOnMainLooper(singletons.syncRepository.sync(null))
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        navHost = main.supportFragmentManager.findFragmentById(R.id.main_activity_fragment_container) as NavHostFragment
        // Applied to the child manager that creates each navigated destination's fragment, and
        // done before the tab is tapped so that it covers every screen opened afterward.
        navHost.childFragmentManager.standInForAbsentScreens()
        main.findViewById<View>(R.id.test_centres).performClick()
        // The tab is reached through navigation that completes on the looper, so waitFor retries
        // the lambda until it yields a non-null TestCentresFragment, then returns it.
        val tab = waitFor("the Test centres tab") { navHost.childFragmentManager.primaryNavigationFragment as? TestCentresFragment }
        return TestCentreSearchBinding.bind(tab.requireView())
    }

    /**
     * Reads only the rows that are currently attached children of the RecyclerView, in screen
     * order; rows scrolled out of view would be missed, which is why the class fixes a tall
     * screen.
     */
    private fun TestCentreSearchBinding.shownCentres(): List<String> =
        recyclerViewCenters.recyclerView.let { list -> (0 until list.childCount).map { list.getChildAt(it) } }
            .map { it.requireViewById<TextView>(R.id.testCenterName).text.toString() }

    /**
     * Compares whole lists, so order matters: this is how the distance-sorted cases check their
     * order, and awaitCentres(emptyList()) waits until every row is gone.
     */
    private fun TestCentreSearchBinding.awaitCentres(names: List<String>) =
        waitFor("the centres $names") { shownCentres().takeIf { it == names } }

    private fun TestCentreSearchBinding.pickCountry(name: String) {
        val spinner = countrySelectionSpinner.spinner
        // Picks the spinner position whose Currency item has exactly this name; first throws
        // NoSuchElementException if no country matches.
        val position = (0 until spinner.adapter.count).first { (spinner.adapter.getItem(it) as app.billing.Currency).name == name }
        spinner.setSelection(position)
    }

    private fun TestCentreSearchBinding.search(text: String) {
        // The text is set before the click, so the search reads the new text; an empty string
        // searches with nothing typed.
        searchEditText.setText(text)
        searchButton.performClick()
    }

    /**
     * Clicks the first attached row whose name equals name exactly; a name that is not on screen
     * throws NoSuchElementException.
     */
    private fun TestCentreSearchBinding.tapCentre(name: String) =
        recyclerViewCenters.recyclerView.let { list -> (0 until list.childCount).map { list.getChildAt(it) } }
            .first { it.requireViewById<TextView>(R.id.testCenterName).text == name }.performClick()

    @Test
    fun `a country's centres (US and Canada with their regions), narrowed by name, sorted from a postcode, all again once the search is cleared`() {
        // The server's data holds no Canada: its Ireland becomes Canada there, to show the province field.
        server.store().updateCountry(3) { it.name = "Canada"; it.isoCode = "CA" }
        val tab = openTab()
        // The first country listed (by name) is chosen at first; Canada also offers a province.
        tab.awaitCentres(listOf("Cork (Ballincollig)", "Finglas", "Galway (Westside)"))
        assertEquals("Canada", (tab.countrySelectionSpinner.selectedItem as app.billing.Currency).name)
        assertEquals(View.VISIBLE, tab.stateSearch.visibility)
        assertEquals(main.getString(R.string.canada), tab.stateAutoCompleteTextView.hint)
        assertEquals(13, tab.stateAutoCompleteTextView.adapter.count)

        tab.pickCountry("United States")
        // Kept so the test can check that each way of clearing a search, the clear button or an
        // empty search, brings back this full list in name order.
        val byName = listOf("Austin (North Lamar)", "Columbus (Morse Road)", "Sacramento (Broadway)")
        tab.awaitCentres(byName)
        // The United States also offer a state.
        assertEquals(View.VISIBLE, tab.stateSearch.visibility)
        assertEquals(main.getString(R.string.united_states), tab.stateAutoCompleteTextView.hint)
        val states = tab.stateAutoCompleteTextView.adapter
        assertEquals(50, states.count)
        assertEquals(true, (0 until states.count).map { states.getItem(it) }.containsAll(listOf("Texas", "Ohio", "California")))

        tab.search("Col")
        // A partial name narrows the list: "Col" appears in only one of the three names.
        tab.awaitCentres(listOf("Columbus (Morse Road)"))
        tab.searchTextClearButton.performClick()
        tab.awaitCentres(byName)

        // A ZIP code the geocoder places in the United States sorts the centres by distance from it.
        tab.search("43229")
        // The order is by distance from the geocoded ZIP, nearest first, so Columbus moves ahead
        // of Austin, unlike the name order above.
        tab.awaitCentres(listOf("Columbus (Morse Road)", "Austin (North Lamar)", "Sacramento (Broadway)"))
        // An empty search restores the name order, the same result as the clear button.
        tab.search("")
        tab.awaitCentres(byName)

        tab.pickCountry("United Kingdom")
        tab.awaitCentres(listOf("Bristol (Avonmouth)", "Leeds (Horsforth)", "Manchester (Cheetham Hill)"))
        // The United Kingdom has no state list, so the field is removed from layout (GONE), not
        // just hidden.
        assertEquals(View.GONE, tab.stateSearch.visibility)
        // A town of the place list sorts them from it; a postcode nobody knows finds none.
        tab.search("Salford")
        tab.awaitCentres(listOf("Manchester (Cheetham Hill)", "Leeds (Horsforth)", "Bristol (Avonmouth)"))
        tab.search("ZZ9 9ZZ")
        // An unknown postcode gives an empty list rather than falling back to all centres.
        tab.awaitCentres(emptyList())
        // The empty message is only checked after the rows are gone, and it must also be visible.
        assertEquals("No test centres found.", tab.recyclerViewCenters.emptyTextview.text.toString())
        assertEquals(View.VISIBLE, tab.recyclerViewCenters.emptyTextview.visibility)
    }

    @Test
    fun `a tap on a centre not owned opens its purchase screen, on an owned one its routes in My Routes`() {
        // The user bought Columbus: the purchase goes up with the next sync, which makes the centre owned.
        singletons.configuration.toBeSubmittedPurchase = AndroidPurchaseRequest(
            userId = null, testCentreId = 202, playStoreProductId = "test_centre_bundle", purchaseToken = "token-202",
            currencyISOCode = "USD", amount = 9.99, referrerUrl = "", appVersionCode = 1448,
        )
        val tab = openTab()
        tab.pickCountry("United States")
        tab.awaitCentres(listOf("Austin (North Lamar)", "Columbus (Morse Road)", "Sacramento (Broadway)"))

        tab.tapCentre("Austin (North Lamar)")
        val purchase = waitFor("the purchase screen") { navHost.navController.currentBackStackEntry?.takeIf { it.destination.id == R.id.purchaseFragment } }
        // Austin is not owned, so the purchase destination receives its id, 201, as testCentreId.
        assertEquals(201, PurchaseFragmentArgs.fromBundle(purchase.arguments!!).testCentreId)

        // Back leaves the purchase screen for the tab.
        main.onBackPressedDispatcher.onBackPressed()
        // Back pops the purchase screen, and the destination id matched here is the bottom bar
        // item's id, R.id.test_centres.
        waitFor("the tab again") { navHost.navController.currentDestination?.takeIf { it.id == R.id.test_centres } }

        // The binding is taken again from the current primary fragment's view, because after going
        // back the tab's view may be a new one.
        val again = TestCentreSearchBinding.bind((navHost.childFragmentManager.primaryNavigationFragment as TestCentresFragment).requireView())
        again.awaitCentres(listOf("Austin (North Lamar)", "Columbus (Morse Road)", "Sacramento (Broadway)"))
        again.tapCentre("Columbus (Morse Road)")
        val routes = waitFor("the routes screen") { navHost.navController.currentBackStackEntry?.takeIf { it.destination.id == R.id.routesFragment } }
        // Columbus is owned through the submitted purchase, so it opens routesFragment with its id
        // 202 and its name instead of the purchase screen.
        assertEquals(RoutesFragmentArgs(202, "Columbus (Morse Road)"), RoutesFragmentArgs.fromBundle(routes.arguments!!))
        // Opening the routes screen also moves the bottom bar's selection to the My Routes item.
        assertEquals(R.id.my_routes, main.requireViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottom_nav).selectedItemId)
    }
}

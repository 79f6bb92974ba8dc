/*
 * This test drives TestCentresViewModel through a real sync against the server that
 * startStandInServer starts. It checks that the country list arrives, that selecting and syncing a
 * country lists its centres, that the search narrows or reorders them, and that the region names
 * for the United States are offered. Each check waits on the view model's LiveData through
 * awaitValue, idling the main looper until the value matches. After the test, the view model stops
 * listening before the server stops and the database is closed and destroyed.
 */
package com.telroto.route_led

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.test.core.app.ApplicationProvider
import com.telroto.route_led.DaggerRouteLedApplication_HiltComponents_SingletonC.SingletonCImpl
import com.telroto.route_led.common.data.repository.testcentre.TestCentreRepository
import com.telroto.route_led.db.routeled.RouteLedDB
import com.telroto.route_led.ui.fragments.TestCentresViewModel
import com.telroto.route_led.utils.RegionHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TestCentresTabTest {
    /**
     * This comes before the component fields, so the API URL property names this server before any
     * provider is called.
     */
    private val server = startStandInServer()
    private val component = ApplicationProvider.getApplicationContext<RouteLedApplication>().generatedComponent() as SingletonCImpl
    private val sync = component.syncRepositoryProvider.get()
    /**
     * The view model is built by hand from the component's singletons, plus a new
     * TestCentreRepository on the component's DAO.
     */
    private val viewModel = TestCentresViewModel(
        component.configurationProvider.get(), sync, component.modelRepositoryProvider.get(),
        TestCentreRepository(component.testCentreDAOProvider.get()),
    )

    @After
    fun stop() {
        // Listening stops before the database closes, so no query runs against a closed database.
        viewModel.stopListening()
        server.stop()
        component.routeLedDBProvider.get().close()
        RouteLedDB.destroyDataBase()
    }

    /** Idles the main looper until [liveData] (observed) holds a value meeting [done]. */
    private fun <T> LiveData<T>.awaitValue(done: (T) -> Boolean): T {
        // The empty observer keeps the LiveData active so it computes values. Without an observer,
        // value may never update.
        observeForever {}
        val deadline = System.currentTimeMillis() + 10_000
        while (value?.let(done) != true && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // After the 10 s limit, the last value is returned even if done rejects it, so the
        // caller's assertEquals shows what was actually seen. If no value was ever set, the !!
        // throws.
        return value!!
    }

    private fun awaitNames(expected: List<String>): List<String> =
        viewModel.testCentres.awaitValue { list -> list.map { it.name } == expected }.map { it.name }

    @Test
    fun `lists the chosen country's centres, narrows by name, sorts by a postcode's distance`() {
        awaitOnMainLooper(sync.sync(null))
        val countries = viewModel.countries.awaitValue { it.size == 3 }
        val uk = countries.first { it.name == "United Kingdom" }

        viewModel.selectCountry(uk)
        // Selecting a country is not enough: its centres come from this sync.
        awaitOnMainLooper(sync.sync(uk.id))
        val byName = listOf("Bristol (Avonmouth)", "Leeds (Horsforth)", "Manchester (Cheetham Hill)")
        assertEquals(byName, awaitNames(byName))

        // A name the geocoder does not know filters by name.
        viewModel.updateFilters("Horsforth", "")
        assertEquals(listOf("Leeds (Horsforth)"), awaitNames(listOf("Leeds (Horsforth)")))

        // A postcode the geocoder places in the country sorts every centre by distance from it.
        viewModel.updateFilters("LS1 4AP", "")
        val byDistance = listOf("Leeds (Horsforth)", "Manchester (Cheetham Hill)", "Bristol (Avonmouth)")
        assertEquals(byDistance, awaitNames(byDistance))

        // A place the geocoder finds in another country is refused: its text names no centre.
        viewModel.updateFilters("Dublin", "")
        // An empty list is awaited, so the wait ends only once every centre has been filtered out.
        assertEquals(emptyList<String>(), awaitNames(emptyList()))

        // An empty search shows them all again.
        viewModel.updateFilters("", "")
        assertEquals(byName, awaitNames(byName))

        // The United States: its centres, and its states offered for the state field.
        val us = countries.first { it.isoCode == "US" }
        viewModel.selectCountry(us)
        awaitOnMainLooper(sync.sync(us.id))
        // All three must belong to the United States, so a stale United Kingdom list of three
        // cannot pass.
        assertEquals(3, viewModel.testCentres.awaitValue { list -> list.all { it.countryId == us.id } && list.size == 3 }.size)
        assertTrue(RegionHelper.getRegionNames(us.name).containsAll(listOf("Texas", "New York", "Ohio")))
        assertEquals(50, RegionHelper.getRegionNames(us.name).size)
        assertEquals(emptyList<String>(), RegionHelper.getRegionNames(uk.name))
    }
}

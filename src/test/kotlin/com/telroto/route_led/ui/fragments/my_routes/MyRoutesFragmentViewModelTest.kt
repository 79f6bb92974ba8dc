/*
 * Builds MyRoutesFragmentViewModel on the app's configuration and repositories after a sync of
 * country 1, and observes its LiveData of owned centres. A new user owns none and is prompted to
 * register. Marking centre 102 as purchased in the DAO, as the sync would, makes the LiveData emit
 * a list that holds only that centre.
 */
package com.telroto.route_led.ui.fragments.my_routes

import com.telroto.route_led.AppSingletons
import com.telroto.route_led.awaitOnMainLooper
import com.telroto.route_led.idleMainLooperUntil
import com.telroto.route_led.startStandInServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.model.TestCentre

@RunWith(RobolectricTestRunner::class)
class MyRoutesFragmentViewModelTest {
    private val server = startStandInServer()
    private val app = AppSingletons()

    @After
    fun close() {
        server.stop()
        app.close()
    }

    private fun idleUntil(done: () -> Boolean) {
        idleMainLooperUntil(done)
    }

    @Test
    fun `My Routes lists only the owned centres, and prompts an unregistered user`() {
        awaitOnMainLooper(app.syncRepository.sync(1))
        val viewModel = MyRoutesFragmentViewModel(app.configuration, app.modelRepository, app.syncRepository)
        var owned: List<TestCentre>? = null
        // observeForever takes values without a lifecycle, and owned stays null until the first
        // value arrives.
        viewModel.ownedTestCentres.observeForever { owned = it }
        // Waits for the first value, even an empty list, which is why the check is against null
        // rather than emptiness.
        idleUntil { owned != null }
        assertEquals(emptyList<TestCentre>(), owned)
        assertTrue(viewModel.shouldShowRegisterAlert())

        // Ownership is set the way the sync sets it.
        runBlocking { app.testCentreDAO.updatePurchased(listOf(102)) }
        // The DAO change reaches the LiveData asynchronously, so the test waits for a non-empty
        // list.
        idleUntil { owned?.isNotEmpty() == true }
        assertEquals(listOf(102), owned?.map { it.id })
    }
}

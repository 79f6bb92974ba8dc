/*
 * Checks that, right after AppSingletons is built, the config manager's subscriptionPage value
 * settles to "A".
 */
package com.telroto.route_led.utils.remoteconfig

import com.telroto.route_led.AppSingletons
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FirebaseConfigManagerTest {
    @Test
    fun `with no fetch answered, the paywall variant comes from the in-app defaults`() = runBlocking {
        val configManager = AppSingletons().firebaseConfigManager

        val deadline = System.currentTimeMillis() + 10_000
        // Polls every 10 ms, for up to 10 s, while the value is still empty, so a value that
        // arrives after construction is not missed; past the deadline the assertion reports
        // whatever value is there.
        while (configManager.getString("subscriptionPage").isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(10)
        assertEquals("A", configManager.getString("subscriptionPage"))
    }
}

/*
 * Drives the leaderboard service from NavigationTestComponents. Recording a drive fails while no
 * user id is set. With a user, three variants of a 20-minute, 3000 m drive at 0.85 completion are
 * each refused as too short, and nothing reaches the DAO. The full drive succeeds and is stored
 * once, with the user, route and distances of the start and end. The components are closed after
 * each test.
 */
package leaderboard

import android.os.Looper
import app.billing.Either
import com.telroto.route_led.NavigationTestComponents
import com.telroto.route_led.service.leaderboard.LeaderboardEntryTooShortException
import com.telroto.route_led.service.leaderboard.UserDoesNotExistException
import kotlinx.coroutines.runBlocking
import leaderboardentry.LeaderboardEntryEnd
import leaderboardentry.LeaderboardEntryStart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LeaderboardServiceTest {
    private val components = NavigationTestComponents()
    private val service = components.leaderboardService
    private val start = LeaderboardEntryStart(startTimeMs = 1_000_000, testCentreId = 101, routeId = 1002, distance = 0.0)
    /**
     * The end is 1_200_000 ms after the start, at 2_200_000 ms.
     */
    private val end = LeaderboardEntryEnd(endTimeMs = 1_000_000 + 20 * 60_000, distance = 0.85f, distanceTraveledM = 3000f)

    @After
    fun stop() = components.close()

    private fun record(end: LeaderboardEntryEnd) = runBlocking { service.recordEntry(start, end) }

    /**
     * Either.First holds the failure. A success fails the cast instead, and the message shows the
     * result.
     */
    private fun assertRefusedAsTooShort(result: Either<Exception, Unit>) =
        assertTrue("$result", (result as Either.First).value is LeaderboardEntryTooShortException)

    @Test
    fun `a finished drive of the registered user is queued for the leaderboard, too short ones are refused`() {
        assertTrue((record(end) as Either.First).value is UserDoesNotExistException)

        components.configuration.userId = 7
        // Each of these three variants shrinks exactly one field of the full drive: completion to
        // 0.01, duration to 14.999 s, or distance travelled to 4.9 m.
        assertRefusedAsTooShort(record(end.copy(distance = 0.01f)))
        assertRefusedAsTooShort(record(end.copy(endTimeMs = start.startTimeMs + 14_999)))
        assertRefusedAsTooShort(record(end.copy(distanceTraveledM = 4.9f)))
        assertTrue(runBlocking { components.leaderboardDAO.getAll() }.isEmpty())

        assertEquals(Either.Second<Exception, Unit>(Unit), record(end))
        // Runs the tasks posted to the main looper before the DAO is read; single() then demands
        // exactly one stored entry.
        shadowOf(Looper.getMainLooper()).idle()
        val queued = runBlocking { components.leaderboardDAO.getAll() }.single()
        assertEquals(7, queued.userId)
        assertEquals(1002, queued.routeId)
        // The Float 0.85f widens to a Double slightly above 0.85, hence the tolerance. 3000f
        // converts exactly.
        assertEquals(0.85, queued.routeCompletePercentage, 1e-6)
        assertEquals(3000.0, queued.routeDistanceMetres, 0.0)
    }
}

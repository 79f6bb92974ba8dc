/*
 * Drives RoutesViewModel through downloading and then deleting the offline map of centre 101 under
 * Robolectric, after sync(1) has filled the route table from the server started for the test. Each
 * step fires an event and then calls awaitState, which advances the main looper and records every
 * distinct DownloadState until the wanted one appears. The download's recorded states give the
 * progress checks. The server and the app singletons are built with each test instance and torn
 * down in close.
 */
package com.telroto.route_led.ui.fragments.routes

import android.os.Looper
import com.telroto.route_led.AppSingletons
import com.telroto.route_led.awaitOnMainLooper
import com.telroto.route_led.startStandInServer
import com.telroto.route_led.common.data.repository.testcentre.TestCentreRepository
import com.telroto.route_led.service.offlinemaps.OfflineMapsService
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RoutesViewModelTest {
    /**
     * Started when the test instance is constructed, so it is already listening before the test
     * body syncs.
     */
    private val server = startStandInServer()
    private val app = AppSingletons()

    @After
    fun close() {
        server.stop()
        app.close()
    }

    /** Idles the main looper 100 ms at a time (the poll rate) until the state passes [done]; returns the states seen. */
    private fun awaitState(viewModel: RoutesViewModel, done: (DownloadState) -> Boolean): List<DownloadState> {
        val seen = mutableListOf<DownloadState>()
        // Wall-clock limit of 20 seconds; when it passes, the test fails with every state seen so
        // far in the message.
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            // Advances Robolectric's main-looper clock by 100 ms, running any tasks posted for
            // that window.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            val state = viewModel.state.value
            // Records a state only when it differs from the last one recorded, so polls that find
            // the same value leave one entry: Downloading(0.2), Downloading(0.2), Downloading(0.5)
            // records two.
            if (seen.lastOrNull() != state) seen += state
            if (done(state)) return seen
            // A real pause, so work running off the main looper can move on between idles.
            Thread.sleep(10)
        }
        fail("states seen: $seen")
        // fail throws an AssertionError, so this return is never reached; it exists only because
        // the function must end with a List.
        return seen
    }

    @Test
    fun `a centre's offline map downloads with progress, then is deleted`() {
        // Centre 101's routes come down from the stand-in server.
        awaitOnMainLooper(app.syncRepository.sync(1))
        assertTrue(runBlocking { app.testRouteDAO.findByTestCentre(101) }.isNotEmpty())
        val viewModel = RoutesViewModel(
            app.configuration,
            app.modelRepository,
            app.syncRepository,
            OfflineMapsService(TestCentreRepository(app.testCentreDAO)),
        )
        viewModel.setOfflineMapId(101)
        // Waiting for NotDownloaded first means the download's state list starts from a settled
        // state.
        awaitState(viewModel) { it == DownloadState.NotDownloaded.INSTANCE }

        viewModel.onOfflineMapAction(RoutesEvent.StartDownload(101))
        val download = awaitState(viewModel) { it is DownloadState.Downloaded }
        val progress = download.filterIsInstance<DownloadState.Downloading>().map { it.percentage }
        // Every progress value must lie strictly between 0 and 1, so the 0 and 1 end points never
        // appear as Downloading.
        assertTrue("progress seen: $download", progress.isNotEmpty() && progress.all { it > 0.0 && it < 1.0 })
        // Equal to its sorted copy means progress never went backwards, though repeats are
        // allowed.
        assertTrue(progress == progress.sorted())
        assertTrue((download.last() as DownloadState.Downloaded).sizeInMb > 0.0)

        viewModel.onOfflineMapAction(RoutesEvent.Delete(101))
        awaitState(viewModel) { it == DownloadState.NotDownloaded.INSTANCE }
    }
}

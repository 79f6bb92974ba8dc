package com.telroto.route_led

import android.os.Looper
import java.nio.file.Files
import java.nio.file.Paths
import java.nio.file.StandardCopyOption
import kotlinx.coroutines.Job
import org.robolectric.Shadows.shadowOf
import stubs.server.RouteLedServer

/** Starts the stand-in REST server on a copy of its data and points the app's API base URL at it. */
fun startStandInServer(): RouteLedServer {
    val data = Files.createTempFile("route-led-data", ".json")
    Files.copy(Paths.get("stubs/server/data.json"), data, StandardCopyOption.REPLACE_EXISTING)
    return RouteLedServer.start(0, data).also { System.setProperty("route_led.api_url", "http://127.0.0.1:${it.port()}/") }
}

/** Waits for [job] while idling the main looper, where Play tasks and sync state changes run. */
fun awaitOnMainLooper(job: Job) {
    idleMainLooperUntil { job.isCompleted }
    shadowOf(Looper.getMainLooper()).idle()
}

/** Runs what is due on the main looper (its clock standing still) until [done] holds, 20 s at most; returns whether it does. */
fun idleMainLooperUntil(done: () -> Boolean): Boolean {
    val deadline = System.currentTimeMillis() + 20_000
    while (!done() && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
    return done()
}

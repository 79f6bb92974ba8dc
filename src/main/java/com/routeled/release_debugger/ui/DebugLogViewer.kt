/*
 * Shows the debug log file as scrolling text on a black background. The first overload reads the
 * file through LogFileWriter and polls it through pollFlow at POLL_INTERVAL. It passes the latest
 * text to the second overload, which only lays it out. The preview calls the second overload
 * directly with fixed text.
 */
package com.telroto.route_led.release_debugger.src.main.java.com.routeled.release_debugger.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import app.billing.Either
import com.telroto.route_led.utils.pollFlow
import logging.LogFileWriter

@Composable
fun DebugLogViewer(modifier: Modifier = Modifier) {
    val context = LocalContext.current
    // Remembered per context, so the same reader is kept across recompositions. An Either.First
    // result is shown as its toString text, and an Either.Second result is shown as the string
    // itself.
    val readLogs: suspend () -> String = remember(context) {
        {
            when (val result = LogFileWriter.read(context)) {
                is Either.First -> result.value.toString()
                is Either.Second -> result.value
            }
        }
    }
    // Holds an empty string until the first poll delivers the file contents.
    val logsState = pollFlow(POLL_INTERVAL, readLogs).collectAsState(initial = "")

    DebugLogViewer(modifier, logsState.value)
}

@Composable
fun DebugLogViewer(modifier: Modifier = Modifier, logs: String) {
    val verticalScrollState = rememberScrollState()
    // Separate scroll states let long lines scroll sideways independently of scrolling down
    // through the lines.
    val horizontalScrollState = rememberScrollState()
    // The caller's modifier is applied first, then the black full-size background.
    Box(modifier = modifier.then(
        Modifier
            .background(Color.Black)
            .fillMaxSize()
            .fillMaxWidth()
    )) {
        Column(modifier = Modifier
            .verticalScroll(verticalScrollState)
            .horizontalScroll(horizontalScrollState)
        ) {
            // All logs go into a single Text, so the whole file is laid out again on every update.
            Text(text = logs)
        }
    }
}

@Preview
@Composable
fun Preview() {
    DebugLogViewer(logs = "Hello World")
}

/**
 * Interval passed to pollFlow between reads of the log file.
 */
private const val POLL_INTERVAL = 100L

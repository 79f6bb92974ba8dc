package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import app.text.RouteStrings

/** The app's texts for a composable, read in the composition's context. */
@Composable
fun composableStrings(): RouteStrings = RouteStrings(LocalContext.current)

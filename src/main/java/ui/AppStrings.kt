package ui

import app.text.RouteStrings

/** The app's texts, read in the application's context. */
fun appStrings(): RouteStrings = RouteStrings()

/*
 * Thrown while DebugLogger initializes when the build flavour is LIVE.
 */
package com.telroto.route_led.release_debugger.src.main.java.com.routeled.release_debugger.logger

internal class DebugLoggerProductionException: Exception("You should remove these logs from production builds.")

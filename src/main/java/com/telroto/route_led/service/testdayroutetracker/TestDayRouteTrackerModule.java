/*
 * Declares an empty final class with no fields or methods.
 */
package com.telroto.route_led.service.testdayroutetracker;

public final class TestDayRouteTrackerModule {
}

/*
 * Holds a single shared float constant, 0.80, for this package.
 */
package com.telroto.route_led.common.domain.testRouteService;

public final class TestRouteConstants {

    public static final float THRESHOLD = 0.80f;
}

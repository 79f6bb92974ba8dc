/*
 * Holds two integer constants: a retry count of 3 and a timeout of 5000 milliseconds.
 */
package com.telroto.route_led.ui.fragments.about;

public final class AboutFragmentConstants {
    public static final int MAX_RETRIES = 3;

    public static final int TIMEOUT_MILLIS = 5000;
}

/*
 * Holds the single tag string named for install referrer handling.
 */
package com.telroto.route_led.utils;

public final class InstallReferrerConstants {
    @org.jetbrains.annotations.NotNull
    public static final String INSTALL_REFERRER_TAG = "InstallReferrer";
}

/*
 * Holds one shared string constant, REQUEST_RETRIER_TAG, for the retry package.
 */
package com.telroto.route_led.common.retry;

import org.jetbrains.annotations.NotNull;

public final class RetryConstants {
    @NotNull public static final String REQUEST_RETRIER_TAG = "RequestRetrier";
}

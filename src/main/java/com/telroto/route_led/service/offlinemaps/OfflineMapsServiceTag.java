/*
 * Holds one constant tag string, OfflineMapsService, for shared use.
 */
package com.telroto.route_led.service.offlinemaps;

import androidx.annotation.NonNull;

public final class OfflineMapsServiceTag {

    @NonNull
    public static final String TAG = "OfflineMapsService";
}

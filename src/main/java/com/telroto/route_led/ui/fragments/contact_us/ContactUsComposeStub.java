/*
 * Final subclass of g_2, marked for Compose stability inference, that adds only a version
 * constant.
 */
package com.telroto.route_led.ui.fragments.contact_us;

import androidx.compose.runtime.internal.StabilityInferred;

import c4.g_2;

@StabilityInferred(parameters = 1)
public final class ContactUsComposeStub extends g_2 {
    public static final int STABILITY_VERSION = 0;
}

package com.telroto.route_led.ui.fragments.contact_us;

import androidx.compose.runtime.internal.s_2;

import c4.g_2;

@s_2(parameters = 1)
public final class ContactUsComposeStub extends g_2 {
    /**
     * The only member is this constant 0; the class adds nothing else.
     */
    public static final int STABILITY_VERSION = 0;
}

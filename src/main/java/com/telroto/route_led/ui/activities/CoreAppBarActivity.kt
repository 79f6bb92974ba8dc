package com.telroto.route_led.ui.activities

import android.os.Bundle
import app.consent.ConsentInitialiser

/**
 * Base of the activities that show the app bar; Hilt injects them through [HiltMainBaseActivity].
 * Each start of the main screen asks for the user's consent information (UMP), showing its form when
 * one is required.
 */
abstract class CoreAppBarActivity : HiltMainBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ConsentInitialiser.gatherConsent(this)
    }
}

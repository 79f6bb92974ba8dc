package com.telroto.route_led.ui.activities

/**
 * Base of the activities that show the app bar; Hilt injects them through [HiltMainBaseActivity].
 */
abstract class CoreAppBarActivity : HiltMainBaseActivity()

/*
 * Provides an empty composable for section slots that should show nothing.
 */
package com.telroto.route_led.ui.fragments.subscription_info

import androidx.compose.runtime.Composable

object PlaceholderComposable {

    // Renders no content.
    @Composable
    fun render() {
    }
}

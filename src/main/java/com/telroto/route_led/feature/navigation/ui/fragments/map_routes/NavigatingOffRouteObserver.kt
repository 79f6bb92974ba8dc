package com.telroto.route_led.feature.navigation.ui.fragments.map_routes

import android.view.View
import com.telroto.route_led.ui.views.dialog.DismissAfter
import com.telroto.route_led.ui.views.dialog.showOptionalDialog
import kotlinx.coroutines.delay
import geo.AppLogger
import ui.appStrings

/**
 * Waits 7 seconds, then plays the off route voice warning and
 * shows the off route message.
 */
internal suspend fun MapRoutesFragment.startOffRouteCountDown() {
    AppLogger.logInfo(
        "Starting off route countdown",
        "MapRoutesFragment",
    )

    // Cancelling the calling coroutine during this wait skips both the voice warning and the
    // message.
    delay(7000L)

    AppLogger.logInfo(
        "Displaying off route message",
        "MapRoutesFragment",
    )

    voiceHandler
        .announceOffRoute()

    // The dialog closes itself after 10 seconds; dismissing it early does nothing more.
    requireActivity().showOptionalDialog(
        "",
        appStrings().offRouteMessage,
        DismissAfter.Ms(10000L)
    ) { view ->
        onDismissClick(view)
    }
}

/**
 * Dismissing the message needs no further action.
 */
private fun onDismissClick(view: View) {

}

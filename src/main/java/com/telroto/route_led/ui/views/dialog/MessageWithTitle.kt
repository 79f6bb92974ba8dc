package com.telroto.route_led.ui.views.dialog

import android.app.Activity

/** A titled message (the warning style), dismissed after [dismissAfter]; [dismissButtonClicked] runs on its button. */
fun Activity.showMessageWithTitle(
    title: String,
    message: String,
    dismissAfter: DismissAfter,
    dismissButtonClicked: () -> Unit,
) = showWarningDialog(title, message, dismissAfter) { dismissButtonClicked() }

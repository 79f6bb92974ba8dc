/*
 * Shows message dialogs from one layout. showTimedDialog does all the work, and the other three
 * functions only choose its colours, whether the cancel button shows, and the DismissAfter timer.
 * Back presses and outside taps cannot close these dialogs, so they close only through a button or
 * the timer. The confirm button runs the caller's listener first and then closes the dialog.
 */
package com.telroto.route_led.ui.views.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.telroto.route_led.R

/**
 * warning swaps the colours: a white background with black text instead of black with white. The
 * cancel button is shown and the dialog never closes on its own.
 */
fun Activity.showDialog(
    title: String,
    message: String,
    warning: Boolean = false,
    onClickListener: View.OnClickListener,
) {
    showTimedDialog(
        title,
        message,
        DismissAfter.Never,
        if (warning) R.color.white else R.color.black,
        if (warning) R.color.black else R.color.white,
        true,
        onClickListener,
    )
}

/**
 * The two colour parameters are resource ids, resolved against this activity when the dialog is
 * built.
 */
fun Activity.showTimedDialog(
    title: String,
    message: String,
    dismissAfter: DismissAfter,
    @ColorRes backgroundSwatch: Int,
    @ColorRes primaryTextSwatch: Int,
    showDismiss: Boolean,
    onClickListener: View.OnClickListener,
) {
    val dialog = Dialog(this)
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    dialog.setCancelable(false)
    dialog.setContentView(R.layout.dialog_layout)
    dialog.window!!.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
    dialog.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
    val close = dialog.findViewById<Button>(R.id.confirm_btn)
    val cancel = dialog.findViewById<Button>(R.id.cancel_btn)
    val tvMessage = dialog.findViewById<TextView>(R.id.tv_title)
    val tvMsg = dialog.findViewById<TextView>(R.id.tv_message)
    val card = dialog.findViewById<CardView>(R.id.base_layout)

    // An empty title or message hides its view. The text is still assigned below, which shows
    // nothing while the view is hidden.
    if (title.isEmpty()) {
        tvMessage.visibility = View.GONE
    }

    if (message.isEmpty()) {
        tvMsg.visibility = View.GONE
    }

    if (!showDismiss) {
        cancel.visibility = View.GONE
    }

    tvMessage.text = title
    tvMsg.text = message

    val primaryTextColour = ContextCompat.getColor(this, primaryTextSwatch)
    val backgroundColor = ContextCompat.getColor(this, backgroundSwatch)

    // Only the title, the message and the confirm button take primaryTextSwatch; the cancel button
    // keeps its layout colour.
    tvMessage.setTextColor(primaryTextColour)
    close.setTextColor(primaryTextColour)
    tvMsg.setTextColor(primaryTextColour)
    card.setCardBackgroundColor(backgroundColor)
    tvMessage.setTypeface(null, Typeface.BOLD)

    close.setOnClickListener {
        onClickListener.onClick(it)
        dialog.dismiss()
    }
    cancel.setOnClickListener {
        dialog.dismiss()
    }
    dialog.show()

    // The timer starts after show. For example, Ms(3000) closes the dialog about three seconds
    // after it appears, unless a button closed it first.
    dismissAfter.onExecute {
        dialog.dismiss()
    }
}

/**
 * With the defaults this is a dialog with only a title, no cancel button and no timer. Its confirm
 * button only closes it.
 */
fun Activity.showOptionalDialog(
    title: String,
    message: String = "",
    dismissAfter: DismissAfter = DismissAfter.Never,
    warning: Boolean = false,
    onClickListener: View.OnClickListener = View.OnClickListener { }
) {
    showTimedDialog(
        title = title,
        message = message,
        dismissAfter = dismissAfter,
        if (warning) R.color.white else R.color.black,
        if (warning) R.color.black else R.color.white,
        showDismiss = false,
        onClickListener = onClickListener
    )
}

/**
 * The background is always red with white text. There is no cancel button, so only the confirm
 * button or the timer closes it.
 */
fun Activity.showWarningDialog(
    title: String,
    message: String,
    dismissAfter: DismissAfter,
    onClickListener: View.OnClickListener
) {
    showTimedDialog(
        title,
        message,
        dismissAfter,
        R.color.red,
        R.color.white,
        false,
        onClickListener,
    )
}

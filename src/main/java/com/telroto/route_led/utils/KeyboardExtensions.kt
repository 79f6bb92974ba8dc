/*
 * Hides the soft keyboard through InputMethodManager using a view's window token. From an Activity
 * it uses the focused view, or a new unattached View when nothing has focus. From a Fragment it
 * acts only when both its view and activity exist.
 */
package com.telroto.route_led.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

fun Activity.hideKeyboardFromActivity() =
    hideSoftInput(currentFocus ?: View(this))

fun Fragment.hideKeyboardFromFragment() {
    view?.also { view ->
        activity?.also { activity -> activity.hideSoftInput(view) }
    }
}

fun Context.hideSoftInput(view: View) {
    (getSystemService(
        Activity.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(view.windowToken, 0)
}

/*
 * Makes an activity draw edge to edge: both system bars get one colour, content extends behind
 * them, and the decor view's padding is zeroed on every insets pass.
 */
package com.telroto.route_led.utils

import android.app.Activity
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

fun applyWindowStyle(activity: Activity, color: Int, lightIcons: Boolean = true) {
    val window = activity.window
    window.statusBarColor = color
    window.navigationBarColor = color
    WindowCompat.setDecorFitsSystemWindows(window, false)

    WindowCompat.getInsetsController(window, window.decorView).let {
        it.isAppearanceLightStatusBars = lightIcons
        it.isAppearanceLightNavigationBars = lightIcons
    }

    ViewCompat.setOnApplyWindowInsetsListener(window.decorView) { view, insets ->
        resetViewPadding(view, insets)
    }
}

fun resetViewPadding(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
    view.setPadding(0, 0, 0, 0)
    // Insets are returned unconsumed, so child views still receive them.
    return insets
}

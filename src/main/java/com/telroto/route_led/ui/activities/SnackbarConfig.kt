/*
 * Holds the settings for one snackbar: either an icon resource or a message, a duration code, a
 * dismissible flag and an optional action callback. The two public constructors each set exactly
 * one of icon and message and leave the other null. The setters can change icon, message and
 * action afterwards.
 */
package com.telroto.route_led.ui.activities

import androidx.annotation.DrawableRes
import com.google.android.material.snackbar.BaseTransientBottomBar

class SnackbarConfig private constructor(
    @DrawableRes private var icon: Int?,
    private var message: CharSequence?,
    private var duration: Int,
    private val dismissible: Boolean,
) {
    constructor(
        @DrawableRes icon: Int,
        duration: Int = DEFAULT_DURATION,
        dismissible: Boolean = false,
    ) : this(
        icon,
        null,
        duration,
        dismissible,
    )

    constructor(message: String, duration: Int = DEFAULT_DURATION, dismissible: Boolean = false) : this(null, message, duration, dismissible)

    fun getDuration() = resolveDuration(duration)
    /**
     * Maps a duration code to a number: LENGTH_LONG gives 6 and LENGTH_INDEFINITE gives 1_000. Any
     * other code gives 2, including LENGTH_SHORT and DEFAULT_DURATION 2.
     */
    fun resolveDuration(duration: Int) = when (duration) {
        BaseTransientBottomBar.LENGTH_LONG -> 6
        BaseTransientBottomBar.LENGTH_INDEFINITE -> 1_000
        else -> 2
    }
    fun getMessage() = message
    fun getIcon() = icon
    fun getAction() = action
    fun isDismissible() = dismissible

    fun setMessage(message: CharSequence?) {
        this.message = message
    }

    fun setIcon(icon: Int?) {
        this.icon = icon
    }

    fun setAction(action: (() -> Unit)?) {
        this.action = action
    }

    private var action: (() -> Unit)? = null

    companion object {
        const val DEFAULT_DURATION: Int = 2
    }
}

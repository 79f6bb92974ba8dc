// Stand-in for the awesome-app-rating library (com.suddenh4x.ratingdialog), which no registry here serves.
// Only what the app calls: whether the user already answered, a reset, and a builder that shows a plain
// rating dialog with the given title, message and button until the user has answered it once.
package com.suddenh4x.ratingdialog

import android.app.Activity
import android.content.Context
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog

object AppRating {
    private const val PREFERENCES = "awesome_app_rate"
    private const val DIALOG_AGREED = "dialog_agreed"
    private const val REMIND_LATER = "remind_later"

    private fun preferences(context: Context) = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    fun isDialogAgreed(context: Context): Boolean = preferences(context).getBoolean(DIALOG_AGREED, false)

    fun isReminderInProcess(context: Context): Boolean = preferences(context).getBoolean(REMIND_LATER, false)

    fun reset(context: Context) {
        preferences(context).edit().clear().apply()
    }

    class Builder(private val activity: Activity) {
        @StringRes private var title = 0
        @StringRes private var message = 0
        @StringRes private var confirmButton = android.R.string.ok

        fun setTitleTextResId(@StringRes id: Int) = apply { title = id }

        fun setMessageTextResId(@StringRes id: Int) = apply { message = id }

        fun setConfirmButtonTextResId(@StringRes id: Int) = apply { confirmButton = id }

        /** Shows the dialog unless the user has answered it; "Later" keeps a reminder, the button agrees. */
        fun showIfMeetsConditions() {
            if (isDialogAgreed(activity)) return
            val preferences = preferences(activity)
            AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(confirmButton) { _, _ -> preferences.edit().putBoolean(DIALOG_AGREED, true).apply() }
                .setNegativeButton(android.R.string.cancel) { _, _ -> preferences.edit().putBoolean(REMIND_LATER, true).apply() }
                .show()
        }
    }
}

package com.telroto.route_led.utils

import android.content.Context
import androidx.activity.ComponentActivity
import com.telroto.route_led.R
import com.suddenh4x.ratingdialog.preferences.RatingThreshold
import com.suddenh4x.ratingdialog.AppRating

object RatingPrompt {

	// The number of app launches to show the prompt
	private val launchThreshold = 5

	// The number of days the user needs to have the app installed to show the prompt
	private val daysThreshold = 7

	// The number of the app launches to wait till the dialog is shown again, if you click on Later
	private val reminderLaunchThreshold = 5

	// The number of days the user needs to have the app installed to wait till the dialog is shown
	// again, if you click on Later
	private val reminderDaysThreshold = 7

	// This threshold defines from which amount of stars the StoreIntent is used
	private val threshold: RatingThreshold = RatingThreshold.FOUR

	// Use this for debugging.
	private val debugMode = false

	@Deprecated(
		message = "Only used for testing - doing this is not recommended",
		replaceWith = ReplaceWith("", ""),
		level = DeprecationLevel.WARNING
	)
	fun resetForTesting(context: Context) {
		AppRating.reset(context)
	}

	fun showRatingDialogIfNeeded(mainActivity: ComponentActivity) {
		try {
			// The dialog is built only when both AppRating.isDialogAgreed and AppRating.isReminderInProcess return false.
			val conditionsNotMet = !AppRating.isDialogAgreed(mainActivity.applicationContext)
			val reminderInProcess = AppRating.isReminderInProcess(mainActivity.applicationContext)
			if (conditionsNotMet && !reminderInProcess) {

				AppRating.Builder(mainActivity)
					.setTitleTextResId(R.string.feedback_rating_title)
					.setMessageTextResId(R.string.feedback_rating_message)
					.setConfirmButtonTextResId(R.string.feedback_rating_button)
					.showIfMeetsConditions()
			}

		} catch (ex: Exception) {
		}
	}
}

/*
 * Shows that RatingPrompt.showRatingDialogIfNeeded opens an AlertDialog with the rating button on
 * the first call. After the negative button is pressed, the next call shows nothing.
 * resetForTesting clears the stored prompt state first, so the outcome does not depend on earlier
 * runs.
 */
package com.telroto.route_led.utils

import android.app.Application
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.telroto.route_led.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RatingPromptTest {

    @Test
    fun `the prompt asks once and not again after the user chose later`() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        RatingPrompt.resetForTesting(activity)

        RatingPrompt.showRatingDialogIfNeeded(activity)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals(activity.getString(R.string.feedback_rating_button), dialog.getButton(DialogInterface.BUTTON_POSITIVE).text)

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // Lets any work posted by the button's click finish before the second call.
        ShadowLooper.idleMainLooper()
        // Clears the shadow's record of dialogs, so getLatestDialog is null unless the next call
        // shows a new one.
        ShadowDialog.reset()
        RatingPrompt.showRatingDialogIfNeeded(activity)
        assertNull(ShadowDialog.getLatestDialog())
    }
}

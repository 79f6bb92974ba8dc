/*
 * Exercises the profile form as a new user reaches it from the menu tab, against a local server.
 * MainActivityScreens taps views and idles until a condition holds. A helper fills the fields,
 * taking the date through the date picker. Results are checked in the server's store and in
 * app.configuration. After each test the user id and profile are cleared, so the next test starts
 * unregistered. The tests cover validation, registering, reopening, updating and deregistering,
 * tracking on the test day, the empty form, and an e-mail address that is already taken.
 */
package com.telroto.route_led.ui.fragments

import android.Manifest
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelStore
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.telroto.route_led.AppSingletons
import com.telroto.route_led.MainActivityScreens
import com.telroto.route_led.R
import com.telroto.route_led.Screen
import com.telroto.route_led.service.testdayroutetracker.TestDayRouteTrackerService
import com.telroto.route_led.service.testdayroutetracker.TestDayRouteTrackerServiceSchedulerEnqueuer
import com.telroto.route_led.startStandInServer
import com.telroto.route_led.ui.fragments.menu.MenuFragment
import com.telroto.route_led.ui.views.DualButtons
import com.telroto.route_led.utils.DisplayUtils
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The profile form, opened from the menu tab as a new user would, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class MyProfileFragmentTest {
    private val server = startStandInServer()
    private val app = AppSingletons()
    private val screens = MainActivityScreens()

    @After
    fun stop() {
        // Screens are closed first, then the stored profile and user id are reset, and only after
        // that are the server and singletons shut down.
        screens.close()
        app.configuration.registeredUserProfile = null
        app.configuration.userId = null
        server.stop()
        app.close()
    }

    private fun openProfileFromMenu() {
        // The form counts as open only once it is the current screen and its progress bar is gone,
        // that is, once loading has ended.
        screens.tap(R.id.registerButton)
        screens.idleUntil { screens.screen is MyProfileFragment && screens.view<View>(R.id.progressBar).visibility == View.GONE }
    }

    private fun fillIn(name: String, email: String, testDate: LocalDate) {
        screens.view<EditText>(R.id.nameEdittext).setText(name)
        screens.view<EditText>(R.id.emailEdittext).setText(email)
        // The date comes from the picker, whose months run from 0.
        screens.tap(R.id.testDateTextView)
        // The tap has just opened the picker, so it is the latest dialog.
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePickerDialog counts months from 0, so a March date (monthValue 3) is set as 2.
        picker.updateDate(testDate.year, testDate.monthValue - 1, testDate.dayOfMonth)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        screens.idleUntil { true }
        // The label must show the date as DisplayUtils.formatDate renders it.
        assertEquals(DisplayUtils.formatDate(testDate), text(R.id.testDateTextView))
    }

    private fun text(id: Int) = screens.view<TextView>(id).text.toString()

    /** The form's message dialog, once it shows (the date picker is a dialog too). */
    private fun awaitMessageDialog(): AlertDialog {
        // DatePickerDialog is itself an AlertDialog, so it is excluded explicitly. Only a message
        // dialog that is showing ends the wait.
        screens.idleUntil { ShadowDialog.getLatestDialog().let { it is AlertDialog && it !is DatePickerDialog && it.isShowing } }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    @Test
    fun `register with a bad then a good e-mail, reopen the stored details, deregister from the menu`() {
        assertTrue(screens.screen is MenuFragment)
        openProfileFromMenu()
        // A test date 30 days ahead is not the test day, so no tracking is expected to start now.
        val testDate = LocalDate.now().plusDays(30)

        // "sam.example" has no @, so saving shows the invalid e-mail error and nothing is
        // registered.
        fillIn("Sam Learner", "sam.example", testDate)
        screens.tap(R.id.saveButton)
        assertEquals(View.VISIBLE, screens.view<View>(R.id.emailErrorTextview).visibility)
        assertEquals("Email address is invalid.", text(R.id.emailErrorTextview))
        assertFalse(app.configuration.isRegistered)

        screens.view<EditText>(R.id.emailEdittext).setText("sam@learner.example")
        // This selects the positive choice, which is checked below as the stored user's instructor
        // flag.
        screens.tap(R.id.positive_selection)
        screens.tap(R.id.saveButton)
        val registered = awaitMessageDialog()
        // Registration stores the user id; !! fails if it was not set.
        val userId = app.configuration.userId!!
        val stored = server.store().user(userId)
        assertEquals("sam@learner.example", stored.email)
        assertEquals(testDate.toString(), stored.testDate)
        assertEquals(true, stored.instructor)
        // The test-day tracker is scheduled for the registered user (a run under way queues the next one).
        assertTrue(Screen.idleUntil {
            // Waits until exactly one piece of unique work is queued under the scheduler's work
            // name and is ENQUEUED. singleOrNull gives null for zero or several entries.
            WorkManager.getInstance(screens.activity).getWorkInfosForUniqueWork(TestDayRouteTrackerServiceSchedulerEnqueuer.workName).get()
                .singleOrNull()?.state == WorkInfo.State.ENQUEUED
        })
        assertEquals(screens.activity.getString(R.string.profile_registration_success), shadowOf(registered).message.toString())
        // Dismissing the success dialog returns the app to the menu tab.
        registered.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        screens.idleUntil { screens.screen is MenuFragment }

        openProfileFromMenu()
        // Reopening the form must show the stored name, e-mail, date and instructor choice.
        assertEquals("Sam Learner", text(R.id.nameEdittext))
        assertEquals("sam@learner.example", text(R.id.emailEdittext))
        assertEquals(DisplayUtils.formatDate(testDate), text(R.id.testDateTextView))
        assertTrue(screens.view<DualButtons>(R.id.drivingInstructorToggle).getPositiveSelection())

        // A registered user's save updates the same user.
        assertEquals("My profile", text(R.id.title))
        screens.view<EditText>(R.id.phoneNumberEdittext).setText("07700 900123")
        screens.tap(R.id.saveButton)
        val updated = awaitMessageDialog()
        assertEquals(screens.activity.getString(R.string.profile_update_success), shadowOf(updated).message.toString())
        // The phone number changes on the same server user, and the local user id stays the same.
        assertEquals("07700 900123", server.store().user(userId).phoneNumber)
        assertEquals(userId, app.configuration.userId)
        updated.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        screens.idleUntil { screens.screen is MenuFragment }
        // Deregistration is awaited through the configuration flag. After it, looking the user up
        // in the server store throws, so runCatching fails.
        screens.tap(R.id.deregisterUserButton)
        screens.idleUntil { !app.configuration.isRegistered }
        assertFalse(app.configuration.isRegistered)
        assertTrue(runCatching { server.store().user(userId) }.isFailure)
    }

    @Test
    fun `a subscriber who registers on the test day, inside the recording window, is tracked from then on`() {
        // Android names the app's process after its package; Robolectric leaves it unset, and WorkManager then runs
        // no work in this process.
        screens.activity.applicationInfo.processName = screens.activity.packageName
        // A recording window of 00:00 to 23:59 puts the current time inside it for all but the
        // last minute of the day.
        server.store().setTrackerWindow("00:00", "23:59")
        val viewModels = ViewModelStore()
        // The subscription is tied to a separate ViewModelStore, which is cleared at the end of
        // the test.
        app.subscribe(viewModels, "token-profile")
        // Location permissions are granted before the save, so the tracker service can start.
        shadowOf(screens.activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        openProfileFromMenu()
        // Today's date as the test date is what makes this the test day.
        fillIn("Sam Learner", "sam@learner.example", LocalDate.now())
        screens.tap(R.id.saveButton)
        awaitMessageDialog()
        // The scheduler runs at once and starts the tracker service.
        assertTrue(Screen.idleUntil {
            // Drains the started-service queue until it finds the tracker service. The enclosing
            // idleUntil keeps polling until one turns up.
            generateSequence { shadowOf(screens.activity.application).nextStartedService }
                .any { it.component?.className == TestDayRouteTrackerService::class.java.name }
        })
        viewModels.clear()
    }

    @Test
    fun `an empty form names each required field and sends nothing, the phone number may stay empty`() {
        openProfileFromMenu()
        // Saving an empty form shows an error for each required field but none for the phone
        // number. The button still reads as register, and nothing is stored.
        screens.tap(R.id.saveButton)
        assertEquals("Name is required.", text(R.id.nameErrorTextview))
        assertEquals("Email address is required.", text(R.id.emailErrorTextview))
        assertEquals("Test date is required.", text(R.id.testDateErrorTextview))
        assertEquals(View.GONE, screens.view<View>(R.id.phoneNumberErrorTextview).visibility)
        assertEquals(screens.activity.getString(R.string.dialog_button_register), text(R.id.saveButton))
        assertFalse(app.configuration.isRegistered)
    }

    @Test
    fun `an e-mail address another user has is refused with its message`() {
        // Another user already holds this e-mail address on the server, so saving must show the
        // duplicate-address message and leave the app unregistered.
        server.store().saveUser(null, "Other Learner", "taken@learner.example", "", LocalDate.now().plusDays(3), false)
        openProfileFromMenu()
        fillIn("Sam Learner", "taken@learner.example", LocalDate.now().plusDays(30))
        screens.tap(R.id.saveButton)
        val dialog = awaitMessageDialog()
        assertEquals(screens.activity.getString(R.string.profile_update_user_with_email_exists), shadowOf(dialog).message.toString())
        assertFalse(app.configuration.isRegistered)
    }
}

/*
 * Holds main-screen state that outlives fragment views and is shared by every fragment using the
 * activity's view model. Tab switches go out as one-shot events, snackbar messages wait in a queue
 * and are shown one at a time, and a boolean LiveData drives the connection-lost retry dialog.
 */
package com.telroto.route_led.ui.activities

import android.app.Application
import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.configuration.AppPreferences
import com.telroto.route_led.RouteLedApplication
import events.TabSwitchEvent
import javax.inject.Inject

/**
 * State of the main screen shared by its fragments: tab switches, the snackbar queue and the
 * connection-lost dialog.
 */
class MainActivityViewModel(application: Application) : AndroidViewModel(application) {

    enum class Tab { MENU, MY_ROUTES, TEST_CENTRES }

    /** Content handed out once, so a tab switch is not repeated when the activity observes again. */
    class Event<out T>(private val content: T) {
        /**
         * Starts false and flips to true on the first read, so a second observer, or the same
         * observer after a configuration change, gets null.
         */
        private var handled = false

        fun getContentIfNotHandled(): T? = if (handled) null else content.also { handled = true }
    }

    @Inject
    lateinit var configuration: AppPreferences

    private val mutableTabSwitchEvent = MutableLiveData<Event<TabSwitchEvent>>()
    val tabSwitchEvent: LiveData<Event<TabSwitchEvent>> = mutableTabSwitchEvent

    private val snackbarQueue = ArrayDeque<SnackbarConfig>()
    private val mutableSnackbarEvent = MutableLiveData<SnackbarConfig>()
    val snackbarEvent: LiveData<SnackbarConfig> = mutableSnackbarEvent

    private val mutableRetryDialogVisible = MutableLiveData(false)
    val isRetryDialogVisible: LiveData<Boolean> = mutableRetryDialogVisible

    /**
     * Field injection happens in the constructor, so configuration is set before any caller can
     * reach shouldOpenMyRoutes.
     */
    init {
        (application as RouteLedApplication).appComponent.injectMainActivityViewModel(this)
    }

    fun switchTab(event: TabSwitchEvent) {
        mutableTabSwitchEvent.value = Event(event)
    }

    /** A user who has been to My Routes before starts there. */
    fun shouldOpenMyRoutes() = configuration.myRoutesFragmentVisits > 0

    fun showMessage(message: String) {
        // The snackbar's action advances the queue, so a message stays current until that action
        // runs. Only a message that lands in an empty queue is posted at once; with three calls,
        // the first shows and the other two wait.
        snackbarQueue.addLast(SnackbarConfig(message).apply { setAction { showNextSnackbar() } })
        if (snackbarQueue.size == 1) mutableSnackbarEvent.value = snackbarQueue.first()
    }

    fun showSnackbarMessage(@StringRes messageResId: Int) = showMessage(getApplication<Application>().getString(messageResId))

    private fun showNextSnackbar() {
        // Drops the message just shown, then posts the next if any; on an empty queue nothing is
        // posted and the last value stays.
        snackbarQueue.removeFirstOrNull()
        snackbarQueue.firstOrNull()?.let { mutableSnackbarEvent.value = it }
    }

    /**
     * Only the waiting messages go; the snackbar LiveData keeps its last value.
     */
    fun clearSnackbarQueue() = snackbarQueue.clear()

    fun showRetryDialog() {
        mutableRetryDialogVisible.value = true
    }

    fun hideRetryDialog() {
        mutableRetryDialogVisible.value = false
    }
}

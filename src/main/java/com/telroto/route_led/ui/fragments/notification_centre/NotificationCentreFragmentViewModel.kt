/*
 * Keeps the latest notifications for the centre screen. On creation it subscribes to the service,
 * asking for at most NotificationConfig.DEFAULT_DISPLAY_LIMIT items. Each emitted list is copied
 * into a private state flow that is exposed read-only.
 */
package com.telroto.route_led.ui.fragments.notification_centre

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telroto.route_led.service.notification.AppNotificationService
import com.telroto.route_led.service.notification.NotificationConfig
import com.telroto.route_led.model.notification.NotificationModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@HiltViewModel
class NotificationCentreFragmentViewModel @Inject constructor(
    private val appNotificationService: AppNotificationService
): ViewModel() {

    /**
     * Starts empty, so the screen has a value to draw before the first emission arrives.
     */
    private val mutableNotifications = MutableStateFlow<List<NotificationModel>>(emptyList())
    val notifications: StateFlow<List<NotificationModel>> = mutableNotifications

    init {
        // Runs in viewModelScope, so collection is cancelled when the view model is cleared.
        viewModelScope.launch {
            appNotificationService.observeNotifications(
                count = NotificationConfig.DEFAULT_DISPLAY_LIMIT
            )
                .collectLatest {
                    mutableNotifications.value = it
                }
        }
    }
}

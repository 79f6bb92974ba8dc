/*
 * Shows the notification centre as Compose content. The fragment returns a ComposeView that
 * renders Screen with the view model's notifications and a handler for the email button. That
 * handler opens the contact-us fragment with the STANDARD type through SafeNavigator.
 */
package com.telroto.route_led.ui.fragments.notification_centre

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.telroto.route_led.R
import com.telroto.route_led.ui.fragments.contact_us.ContactUsFragmentArgs
import com.telroto.route_led.ui.fragments.contact_us.ContactUsFragmentType
import com.telroto.route_led.utils.SafeNavigator
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class NotificationCentreFragment : NotificationCentreFragmentBase() {
    /**
     * Scoped to this fragment, so the view model and its collected list outlive configuration
     * changes.
     */
    private val viewModel: NotificationCentreFragmentViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // Collection pauses while the lifecycle is below STARTED; until the service emits,
                // this holds the empty initial list.
                val notifications by viewModel.notifications.collectAsStateWithLifecycle()

                // The handler calls requireView only when the button is pressed, not during
                // composition, so the fragment's view exists by then.
                Screen(
                    notifications = notifications,
                    onSendEmailToAppsButtonPressed = {
                        val args = ContactUsFragmentArgs(
                            fragmentType = ContactUsFragmentType.STANDARD,
                        )
                        SafeNavigator.navigateTo(
                            view = requireView(),
                            resourceId = R.id.action_notificationCentreFragment_to_contactUsFragment,
                            bundle = args.toBundle(),
                        )
                    }
                )
            }
        }
    }
}

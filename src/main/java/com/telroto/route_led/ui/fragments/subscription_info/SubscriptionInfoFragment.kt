/*
 * Hosts the subscription info screen in Compose and reacts to the type held in the view model. A
 * coroutine tied to the view lifecycle watches the type, and when live chat support is chosen it
 * resets the type to NONE and navigates to the contact us screen. Meanwhile the Compose content
 * draws nothing for that type. The view model is the state both paths share.
 */
package com.telroto.route_led.ui.fragments.subscription_info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.telroto.route_led.R
import com.telroto.route_led.ui.fragments.contact_us.ContactUsFragmentArgs
import com.telroto.route_led.ui.fragments.contact_us.ContactUsFragmentType
import com.telroto.route_led.utils.SafeNavigator
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SubscriptionInfoFragment : HiltSubscriptionInfoFragmentBase() {

    val viewModel: SubscriptionInfoFragmentViewModel by viewModels()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Live chat support is shown on the contact us screen instead of this one
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.type.collectLatest {
                if (it == SubscriptionInfoType.LIVE_CHAT_SUPPORT) {
                    // Resetting before navigating matters because a StateFlow hands its current
                    // value to each new collector, so on returning to this screen the same type
                    // would trigger navigation again.
                    viewModel.selectSubscriptionInfoType(SubscriptionInfoType.NONE)
                    SafeNavigator.navigateTo(
                        view,
                        R.id.actionSubscriptionInfoFragmentToContactUsFragment,
                        ContactUsFragmentArgs(ContactUsFragmentType.CHANGE_TEST_CENTRE).toBundle(),
                    )
                }
            }
        }
        return ComposeView(requireContext()).apply {
            setContent {
                val type by viewModel.type.collectAsStateWithLifecycle()
                if (type == SubscriptionInfoType.LIVE_CHAT_SUPPORT) {
                    // The screen stays blank for the brief moment before the collector above
                    // navigates away.
                    return@setContent
                }
                showSubscriptionScreen(
                    type = type,
                    onSelectSubscriptionInfoType = remember(viewModel) { viewModel::selectSubscriptionInfoType },
                )
            }
        }
    }
}

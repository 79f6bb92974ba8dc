/*
 * Drives a drawer menu screen. Once the view exists, it fills the account and version labels and
 * binds each button to a screen link, a tab switch, an external page or a view-model call. Two
 * flows from MenuViewModel show or hide the waiting-times and subscription buttons. LiveData from
 * MyProfileViewModel reports deregistration, tracker point counts and purchase restore results,
 * and each of these ends in a message, a dialog or a label refresh. All view access goes through
 * requireBinding, which is valid only between onCreateView and onDestroyView.
 */
package com.telroto.route_led.ui.fragments.menu

import dagger.hilt.android.AndroidEntryPoint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.telroto.route_led.utils.AppUtils as AppSettingsUtils
import app.text.ResourceProvider
import app.ui.binding.DrawerMenuBinding
import app.ui.pager.NotSubscribedDialogFragment
import events.TabSwitchEvent as TabRequest
import com.telroto.route_led.R
import com.telroto.route_led.ui.activities.MainActivityViewModel
import com.telroto.route_led.ui.fragments.MyProfileViewModel
import com.telroto.route_led.ui.fragments.MyProfileViewModel.DeregisterUserState
import com.telroto.route_led.ui.views.dialog.showOptionalDialog
import com.telroto.route_led.utils.LiveFlavour
import com.telroto.route_led.utils.SafeNavigator
import com.telroto.route_led.utils.billing.BillingUtils
import com.telroto.route_led.utils.navigate
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MenuFragment : Hilt_MenuFragment(R.layout.drawer_menu) {

    /**
     * Holds the inflated layout only while the view exists. It is null before onCreateView and
     * after onDestroyView, so the fragment keeps no reference to a torn-down view tree.
     */
    private var binding: DrawerMenuBinding? = null

    /**
     * Throws if read before onCreateView assigns the binding or after onDestroyView clears it, so only
     * call it while the view exists.
     */
    private val requireBinding: DrawerMenuBinding
        get() = binding!!

    /**
     * Scoped to this fragment by viewModels(), so profile, deregister and restore state lasts as
     * long as the fragment rather than its view.
     */
    private val profileViewModel: MyProfileViewModel by viewModels()

    private val menuViewModel: MenuViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DrawerMenuBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so that any later requireBinding read fails at once instead of
        // touching a destroyed view.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        updateUi()

        setVersionText()

        // Collected in the view lifecycle scope, so collection stops when the view is destroyed.
        // collectLatest drops work for an older value once a newer one arrives. True shows the
        // button, and false removes it from the layout.
        viewLifecycleOwner.lifecycleScope.launch {
            menuViewModel.ukCountry.collectLatest {
                requireBinding.waitingTimesButton.visibility = if (it) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        }

        // Same pattern as above: the subscription button stays visible only while testCentre emits
        // true.
        viewLifecycleOwner.lifecycleScope.launch {
            menuViewModel.testCentre.collectLatest {
                requireBinding.yourSubscriptionButton.visibility = if (it) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        }

        // When the flavour enables debugging, the tracker button is shown and its label is
        // rewritten each time the point list changes. For example, 12 points gives the text
        // "Immediately Upload Tracker Points 12".
        if (LiveFlavour.debugEnabled) {
            requireBinding.trackerServiceButton.visibility = View.VISIBLE
            requireBinding.trackerServiceButton.setOnClickListener(::uploadTrackerPoints)
            profileViewModel.trackerPoints.observe(viewLifecycleOwner) { trackerPoints ->
                requireBinding.trackerServiceButton.text =
                    "Immediately Upload Tracker Points ${trackerPoints.size}"
            }
        }

        requireBinding.myRoutesButton.setOnClickListener(::openMyRoutes)
        // SafeNavigator receives the root view from onViewCreated and a navigation action id. The
        // same pattern serves the other plain screen links below.
        requireBinding.registerButton.setOnClickListener {
            SafeNavigator.navigateTo(
                view,
                R.id.showRegisterIntro,
            )
        }
        // Registered once per view, so each deregister state change shows its message and reruns
        // updateUi.
        observeDeregisterState()
        // This button only asks the profile view model to refresh. Any change it causes reaches
        // the screen only through the observers set up here.
        requireBinding.deregisterUserButton.setOnClickListener(::refreshProfile)
        requireBinding.restorePurchaseButton.setOnClickListener(::onRestorePurchasesClick)
        requireBinding.satNavButton.setOnClickListener(::onSubscriptionClick)
        requireBinding.waitingTimesButton.setOnClickListener {
            SafeNavigator.navigateTo(
                view,
                R.id.showWebNavigation,
            )
        }
        requireBinding.contactUsButton.setOnClickListener {
            SafeNavigator.navigateTo(
                view,
                R.id.showContactUs,
            )
        }
        requireBinding.notificatinoCentreButton.setOnClickListener {
            SafeNavigator.navigateTo(
                view,
                R.id.showNotifications,
            )
        }
        requireBinding.supportWebsiteButton.setOnClickListener(::openSupportPage)
        requireBinding.termsAndConditionsButton.setOnClickListener {
            SafeNavigator.navigateTo(
                view,
                R.id.showTermsOfUse,
            )
        }
        requireBinding.privacyPolicyButton.setOnClickListener {
            SafeNavigator.navigateTo(
                view,
                R.id.showPrivacyPolicy,
            )
        }
        requireBinding.aboutButton.setOnClickListener {
            SafeNavigator.navigateTo(
                view,
                R.id.showAbout,
            )
        }
        requireBinding.yourSubscriptionButton.setOnClickListener {
            SafeNavigator.navigateTo(
                view,
                R.id.showYourSubscription,
            )
        }
        requireBinding.updateOrReviewAppButton.setOnClickListener(::openAppSettings)
    }

    /**
     * versionLabel receives a version string and a build number and formats the text.
     */
    private fun setVersionText() {
        requireBinding.versionCodeTextView.text =
            ResourceProvider.strings().versionLabel("4.14.0", 1448)
    }

    /**
     * Shows the in-progress message first and resets the restore state before observing
     * restoreResult, then refreshes the account labels. The outcome is handled in
     * handleRestoreResult.
     */
    private fun restorePurchases() {
        activityViewModel?.showMessage(ResourceProvider.strings().restoreInProgressLabel())
        profileViewModel.resetRestoreState()
        profileViewModel.restoreResult.observe(viewLifecycleOwner) { result ->
            handleRestoreResult(result)
        }
        updateUi()
    }

    /**
     * Recomputes the account area from isRegistered. Registered users see the retry label on the
     * register button and a visible name line. Everyone else sees the booking details label, and
     * the name line is removed. The name text is set in both cases from userName().
     */
    private fun updateUi() {
        val userRegistered = profileViewModel.isRegistered()
        ResourceProvider.strings().let { strings ->
            requireBinding.registerButton.text = if (userRegistered) {
                strings.retryLabel()
            } else {
                strings.bookingDetailsLabel()
            }
            requireBinding.accountName.visibility =
                if (userRegistered) View.VISIBLE else View.GONE
            requireBinding.accountName.text =
                ResourceProvider.strings().nameLabel(profileViewModel.userName())
        }
    }

    private fun observeDeregisterState() {
        profileViewModel.deregisterState.observe(viewLifecycleOwner) { state ->
            handleDeregisterState(state)
        }
    }

    private fun openAppSettings(v: View) {
        // Does nothing when the fragment is detached and context is null.
        context?.let(AppSettingsUtils::openAppSettings)
    }

    private fun openMyRoutes(v: View) {
        // Asks the activity-level view model to switch to the My Routes tab. The call is skipped
        // when activityViewModel is null.
        activityViewModel?.switchTab(
            TabRequest(
                MainActivityViewModel.Tab.MY_ROUTES,
            ),
        )
    }

    private fun refreshProfile(v: View) {
        profileViewModel.refresh()
    }

    private fun onRestorePurchasesClick(v: View) {
        restorePurchases()
    }

    private fun onSubscriptionClick(v: View) {
        // Reads the current subscription value at click time. Subscribers navigate on, and
        // everyone else gets the not-subscribed dialog on the parent fragment manager under a
        // fixed tag.
        if (profileViewModel.hasSubscription.value) {
            navigate(MenuFragmentDirections.actionToScreen2131296330())
        } else {
            val dialog = NotSubscribedDialogFragment()
            dialog.show(parentFragmentManager, "NotSubscribedDialog")
        }
    }

    private fun uploadTrackerPoints(v: View) {
        profileViewModel.uploadPoints()
    }

    private fun openSupportPage(v: View) {
        // Hands the support page URI to whichever app handles ACTION_VIEW.
        startActivity(
            Intent(Intent.ACTION_VIEW)
                .setData(Uri.parse("https://support.vendor.example/android-app-support")),
        )
    }

    /**
     * Maps each deregister state to a user message through activityViewModel, and null and INITIAL
     * show nothing. Every state, including null, then reruns updateUi so the register button and
     * name match the new registration status.
     */
    private fun handleDeregisterState(state: MyProfileViewModel.DeregisterUserState?) {
        when (state) {
            null -> {}
            DeregisterUserState.INITIAL -> {
                // Nothing to do here.
            }
            DeregisterUserState.DEREGISTERING -> {
                // Show the in-progress message.
                activityViewModel?.showMessage(getString(R.string.deregister_in_progress))
            }
            DeregisterUserState.SUCCESS -> {
                activityViewModel?.showMessage(getString(R.string.deregister_successful))
            }

            DeregisterUserState.FAILURE_USER_NOT_REGISTERED -> {
                activityViewModel?.showMessage(getString(R.string.message_not_registered))
            }

            DeregisterUserState.FAILURE_COULD_NOT_CONNECT -> {
                activityViewModel?.showMessage(getString(R.string.deregister_failure))
            }
        }
        updateUi()
    }

    /**
     * INITIAL shows nothing. SUCCESS and FAILURE share one dialog with a title and a message,
     * while NO_PREVIOUS_PURCHASES gets a title-only dialog. Both dialogs are skipped when the
     * fragment has no activity.
     */
    private fun handleRestoreResult(result: BillingUtils.RestorePurchaseResult) {
        when (result) {
            BillingUtils.RestorePurchaseResult.INITIAL -> {}

            BillingUtils.RestorePurchaseResult.SUCCESS, BillingUtils.RestorePurchaseResult.FAILURE -> {
                activity?.let { activity ->
                    activity.showOptionalDialog(
                        title = ResourceProvider.strings().resumeLabel(),
                        message = ResourceProvider.strings().noticeLabel(),
                    )
                }
            }

            BillingUtils.RestorePurchaseResult.NO_PREVIOUS_PURCHASES -> {
                activity?.let { activity ->
                    activity.showOptionalDialog(
                        title = ResourceProvider.strings().deleteLabel(),
                    )
                }
            }
        }
    }
}

/*
 * Shows a Compose purchase screen for the test centre named in the navigation arguments. It
 * collects sync, discount and variant-config state from a fragment-scoped view model. While
 * syncing it shows only a loading screen; once the bundle product arrives it builds the plan
 * buttons, visible-plan discounts, the redeem-discount button and the cancellation terms. Picking
 * a plan goes through startPurchase to the view model's makePurchase, and submitted discount codes
 * go to redeemDiscount. Each new discount state is then shown as a dialog by a LaunchedEffect.
 */
package com.telroto.route_led.ui.fragments.purchase

import android.app.AlertDialog
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.telroto.route_led.R
import com.telroto.route_led.repositories.SyncRepository.SyncState
import com.telroto.route_led.ui.activities.MainActivityViewModel
import com.telroto.route_led.ui.views.dialog.DismissAfter
import com.telroto.route_led.ui.views.dialog.InputField
import com.telroto.route_led.ui.views.dialog.showInputDialog
import com.telroto.route_led.ui.views.dialog.showOptionalDialog
import com.telroto.route_led.ui.views.dialog.showWarningDialog
import com.telroto.route_led.utils.billing.calculateDiscounts
import app.billing.TestCentreBundleProduct
import app.compose.createComposeView
import events.TabSwitchEvent as TabNavigation
import app.text.ResourceProvider
import app.ui.composableStrings
import app.util.canRedeemDiscountCodes

class PurchaseFragment : PurchaseFragmentBase(R.layout.fragment_purchase) {
    private val args: PurchaseFragmentArgs by navArgs()
    private val viewModel: PurchaseViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = createComposeView {
        val scrollState = rememberScrollState()
        val syncState by viewModel.syncState.collectAsState()
        val discountState by viewModel.discountState.collectAsState()

        // The product flow is requested again from the view model whenever the test centre id or
        // the discount state changes, and is reused across other recompositions.
        val testCentreDetails: TestCentreBundleProduct? by remember(args.testCentreId, discountState) {
            viewModel.testCentreBundleProductState(args.testCentreId)
        }.collectAsState()

        val variantConfig by viewModel.variantConfig.collectAsState()

        // Keyed on the discount state, this effect runs on first composition and again only when
        // the state changes to an unequal value, so an ordinary recomposition does not show the
        // same dialog again.
        LaunchedEffect(discountState) {
            handleRedeemDiscountState(discountState)
        }

        // INITIAL falls through, so the product UI below still renders before any sync has
        // started.
        when (syncState) {
            SyncState.INITIAL -> { /* ignore */
            }
            SyncState.SYNCING -> {
                LoadingScreenWithWrapper()
                // Returning from the compose block here skips all of the product rendering below
                // while a sync is running.
                return@createComposeView
            }
            SyncState.SYNC_COMPLETE,
            SyncState.SYNC_FAILED,
                -> {
                // A finished or failed sync that left an error shows a dialog whose yes button
                // calls startForcedSync. The callback is remembered per view model instance.
                if (viewModel.syncError != null) {
                    val onConfirm = remember(viewModel) { viewModel::startForcedSync }
                    showConfirmDialog(onConfirm)
                }
            }
        }

        val details = testCentreDetails
        when {
            details != null -> {
                // This switches to the routes tab and clears the back stack, but the screen below
                // is still composed in this pass.
                if (details.testCentre.requiresSubscription()) {
                    activityViewModel?.switchTab(
                        TabNavigation(MainActivityViewModel.Tab.MY_ROUTES, clearBackStack = true)
                    )
                }

                val isSubscribed = details.isSubscribed
                // Only the first base plan's pricing phases are used for the terms price, and they
                // are null when there are no base plans.
                val price = priceString(
                    isOneTime = isSubscribed,
                    pricingPhases = details.basePlans.firstOrNull()?.pricingPhases,
                    oneTimeOfferDetails = details.oneTimeOffer
                )

                // The lambda is remembered until the fragment or the product changes, so the plan
                // buttons get a stable callback between recompositions.
                val onSelectPlan = remember(this@PurchaseFragment, details) {
                    { basePlanId: String -> startPurchase(details, basePlanId) }
                }

                val options = buildPurchaseOptions(details, onSelectPlan)
                val optionsWithLabels = buildPlanButtonMap(options, variantConfig)
                // Discounts are kept only for plan ids in visiblePlanIds, so hidden plans get no
                // discount entry.
                val basePlanDiscounts = calculateDiscounts(details.basePlans).filterKeys {
                    it in variantConfig.visiblePlanIds
                }
                val purchaseButtonState = buildPurchaseButtonState(details)

                val onTermsAndConditionsPressed = remember(this@PurchaseFragment) {
                    this@PurchaseFragment::onTermsAndConditionsPressed
                }

                ScreenWithMultipleSubscriptions(
                    testCentreInfo = TestCentreInfo(details.testCentre, composableStrings().testCentreLabel(details.testCentre.name)),
                    purchaseButtonOptions = optionsWithLabels,
                    discounts = basePlanDiscounts,
                    redeemDiscountButtonOptions = purchaseButtonState,
                    onTermsAndConditionsPressed = onTermsAndConditionsPressed,
                    cancellationTerms = cancellationTermsString(
                        testCentreBundleProduct = details,
                        priceString = price
                    ),
                    scrollState = scrollState,
                )
            }
            else -> {
                LoadingScreenWithWrapper()
            }
        }
    }

    /**
     * The exit is logged after the superclass teardown, once per destruction of the fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.logSubscriptionExit()
    }

    private fun showConfirmDialog(onPositive: () -> Unit): AlertDialog {
        return AlertDialog.Builder(context)
            .setTitle(getString(R.string.title_confirm))
            .setMessage(getString(R.string.question_cancel_discount))
            .setPositiveButton(getString(R.string.action_yes_cancel)) { _, _ -> onPositive() }
            .show()
    }

    private fun handleRedeemDiscountState(
        redeemDiscountState: PurchaseViewModel.DiscountState,
    ) {
        // The when is used as an expression and must therefore be exhaustive. A new DiscountState
        // subtype will not compile until it is handled here, and the trailing let turns the result
        // into Unit.
        return when (redeemDiscountState) {
            is PurchaseViewModel.DiscountState.Applied -> {
                activity?.let {
                    // A success message closes itself after 2500 ms, while both error dialogs
                    // below stay open until the user dismisses them.
                    it.showOptionalDialog(
                        title = ResourceProvider.strings().discountAppliedMessage(),
                        dismissAfter = DismissAfter.Ms(2500L)
                    )
                }
            }
            PurchaseViewModel.DiscountState.BlankCode -> {
                activity?.let {
                    it.showWarningDialog(
                        title = ResourceProvider.strings().discountErrorTitle(),
                        message = ResourceProvider.strings().blankDiscountCodeMessage(),
                        dismissAfter = DismissAfter.Never,
                        onClickListener = { },
                    )
                }
            }
            is PurchaseViewModel.DiscountState.Invalid -> {
                activity?.let {
                    it.showWarningDialog(
                        title = ResourceProvider.strings().discountErrorTitle(),
                        message = ResourceProvider.strings().invalidDiscountCodeMessage(
                            redeemDiscountState.invalidCode
                        ),
                        dismissAfter = DismissAfter.Never,
                        onClickListener = { },
                    )
                }
            }
            // Init is the idle state and shows nothing.
            PurchaseViewModel.DiscountState.Init -> {}
        }.let {}
    }

    /**
     * Each early return drops the purchase without feedback: the fragment has no activity, the
     * product has no details, or no base plan matches the chosen id.
     */
    private fun startPurchase(testCentreBundleProduct: TestCentreBundleProduct, basePlanId: String) {
        val activity = activity ?: return
        val baseProduct = testCentreBundleProduct.productDetails ?: return
        val selectedBasePlan = testCentreBundleProduct.basePlans.firstOrNull { it.basePlanId == basePlanId } ?: return

        // The first pricing phase of the chosen plan is passed as the initial phase, or null if
        // that plan has none.
        viewModel.makePurchase(
            activity = activity,
            productDetails = baseProduct,
            selectedOfferToken = selectedBasePlan.offerToken,
            initialSelectedSubscriptionPricingPhase = selectedBasePlan.pricingPhases.firstOrNull(),
        )
    }

    /**
     * This opens the menu tab at the my-subscription item.
     */
    private fun onTermsAndConditionsPressed() {
        activityViewModel?.switchTab(
            TabNavigation(
                MainActivityViewModel.Tab.MENU,
                R.id.nav_item_profile_my_subscription
            )
        )
    }

    /**
     * The button is enabled only when the context allows discount codes and the user is not
     * already subscribed; a subscribed user always gets Disabled.
     */
    private fun buildPurchaseButtonState(testCentreBundleProduct: TestCentreBundleProduct): PurchaseButtonState {
        val context = requireContext()
            val discountCodeAbility = canRedeemDiscountCodes(context)
                    && testCentreBundleProduct.isSubscribed.not()

        return when {
            discountCodeAbility -> PurchaseButtonState.Enabled(
                onPressed = { showDiscountCodeInput() }
            )
            else -> PurchaseButtonState.Disabled
        }
    }

    /**
     * The input capitalises characters, and the submitted text goes to redeemDiscount unchanged;
     * an empty code is not filtered here and comes back as the BlankCode state.
     */
    private fun showDiscountCodeInput() {
        val inputField = InputField(
            inputType = InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS,
        )
        activity?.let {
            it.showInputDialog(
                dialogTitle = ResourceProvider.strings().discountCodeInputTitle(),
                inputField = inputField,
                onSubmit = { res ->
                    viewModel.redeemDiscount(res)
                },
            )
        }
    }

}

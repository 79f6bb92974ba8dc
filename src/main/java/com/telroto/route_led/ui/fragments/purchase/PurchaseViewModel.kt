/*
 * Drives the purchase screen: it turns Play Billing product details, a test centre and an optional
 * promo code into a TestCentreBundleProduct state, launches billing flows and, when a billing
 * result reports a purchase, stores an AndroidPurchaseRequest for submission and forces a sync. A
 * variant read from remote config picks which base plans the screen shows and which may be
 * discounted. makePurchase and testCentreBundleProductState write product details, the chosen
 * pricing phase, offer id and test-centre id into fields that handlePurchase and logPurchaseEvent
 * read later, because the purchase arrives through the BillingUpdateObserver callback, not as a
 * return value. The view model registers as billing observer and sync listener in init and removes
 * both in onCleared. Top-level helpers pick, for each subscription base plan, the single offer to
 * display.
 */
package com.telroto.route_led.ui.fragments.purchase

import android.app.Activity
import android.util.Log

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope

import app.analytics.EventLogger
import app.billing.BasePlanOffer
import app.billing.BillingUpdateObserver
import app.billing.PromoCode
import app.billing.SyncListener
import app.billing.TestCentreBundleProduct
import app.configuration.AppPreferences
import geo.AppLogger
import purchase.PendingPurchase

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.telroto.route_led.repositories.ModelRepository
import com.telroto.route_led.repositories.SyncRepository
import com.telroto.route_led.repositories.promocode.PromoCodeRepository
import com.telroto.route_led.rest.request.AndroidPurchaseRequest
import com.telroto.route_led.utils.InstallReferrer
import com.telroto.route_led.utils.billing.BillingProduct
import com.telroto.route_led.utils.billing.BillingUtils
import com.telroto.route_led.utils.billing.MicrosConverter
import com.telroto.route_led.utils.remoteconfig.FirebaseConfigManager
import com.mapbox.navigation.core.lifecycle.MapboxNavigationApp

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class PurchaseViewModel @Inject constructor(
    private val billingUtils: BillingUtils,
    private val modelRepository: ModelRepository,
    private val syncRepository: SyncRepository,
    private val configuration: AppPreferences,
    private val installReferrer: InstallReferrer,
    private val eventLogger: EventLogger,
    private val promoCodeRepository: PromoCodeRepository,
    private val configManager: FirebaseConfigManager
) : ViewModel(), BillingUpdateObserver, SyncListener {

    /**
     * Holds the id of the test centre last emitted by testCentreBundleProductState, not a user id;
     * makePurchase returns without launching billing while it is null, and handlePurchase sends it
     * as testCentreId.
     */
    private var userId: Int? = null

    /**
     * Refreshed on every emission of testCentreBundleProductState; handlePurchase falls back to
     * these when pricing the completed purchase.
     */
    private var testCentreProductDetails: ProductDetails? = null
    private var subscriptionProductDetails: ProductDetails? = null
    /**
     * The pricing phase and the base plan id of the chosen offer, recorded by makePurchase so that
     * handlePurchase and logPurchaseEvent can price and classify the purchase once Play reports
     * it.
     */
    private var selectedPricingPhase: ProductDetails.PricingPhase? = null
    private var offerId: String? = null
    private var offerToken: String? = null

    /**
     * Set only when the exit event is actually sent, so the event goes out at most once per view
     * model instance.
     */
    private var exitLogged = false

    /**
     * Read through to preferences on each access, so it reflects whatever handlePurchase last
     * stored.
     */
    val androidPurchaseRequest: AndroidPurchaseRequest? get() = configuration.toBeSubmittedPurchase
    val syncState: StateFlow<SyncRepository.SyncState> = syncRepository.syncState

    /** The error of the last sync that failed; null once a sync has gone through. Compose state, so the screen reads it anew. */
    var syncError: String? by mutableStateOf(null)
        private set

    //region A/B Test Config

    private var configVariant: SubscriptionPageVariant = SubscriptionPageVariant.A

    /**
     * Starts with variant A's plans and is replaced whenever loadConfigVariant resolves a variant.
     */
    private val _variantConfig = MutableStateFlow(createVariantConfig(configVariant))
    val variantConfig = _variantConfig.asStateFlow()

    /**
     * Feeds testCentreBundleProductState's combine, so each change to the code state rebuilds the
     * offered base plans.
     */
    private val _discountState = MutableStateFlow<DiscountState>(DiscountState.Init)

    val discountState = _discountState.asStateFlow()

    /**
     * Init means no code was tried yet, BlankCode that an empty or whitespace code was submitted,
     * Invalid carries the rejected code as typed, and Applied carries the Play offer id that
     * getBasePlans should prefer.
     */
    sealed interface DiscountState {

        data object Init : DiscountState

        data object BlankCode : DiscountState

        data class Invalid(val invalidCode: String) : DiscountState

        data class Applied(val playStoreOfferId: String) : DiscountState
    }

    /**
     * Maps a variant to the base plan ids shown and those eligible for a discount; variant A shows
     * only "p1m" and allows no discount, while B and C show three plans and differ only in which
     * get discounts.
     */
    private fun createVariantConfig(variant: SubscriptionPageVariant): BasePlanABTestConfig {
        return when (variant) {
            SubscriptionPageVariant.A ->
                BasePlanABTestConfig(
                    visiblePlanIds = listOf("p1m"),
                    discountEnabledForIds = emptyList()
                )

            SubscriptionPageVariant.B ->
                BasePlanABTestConfig(
                    visiblePlanIds = listOf("p1w", "p1m", "p1q"),
                    discountEnabledForIds = listOf("p1m", "p1q")
                )

            SubscriptionPageVariant.C ->
                BasePlanABTestConfig(
                    visiblePlanIds = listOf("p1w", "p1m", "p1q"),
                    discountEnabledForIds = listOf("p1q")
                )
        }.also {
            Log.d(
                "PurchaseViewModel",
                "Resolved config for variant $variant: visible=${it.visiblePlanIds}, discounts=${it.discountEnabledForIds}"
            )
        }
    }

    private fun observeRemoteConfig() {

        // Loads the variant once, then again on every update from observeConfigUpdates; the
        // collect keeps this coroutine alive until viewModelScope is cancelled.
        viewModelScope.launch {

            Log.d("PurchaseViewModel", "Initial config fetch on launch")

            loadConfigVariant()

            // Reload future updates
            configManager.observeConfigUpdates().collect {
                Log.d("PurchaseViewModel", "Remote config updated — reloading A/B variant")
                loadConfigVariant()
            }
        }
    }

    private suspend fun loadConfigVariant() {

        val raw = configManager.getString("subscriptionPage")

        // Matches the config string to a variant name ignoring case, so "b" resolves to B; an
        // unknown or missing value falls back to A.
        val variant = SubscriptionPageVariant.entries
            .firstOrNull { it.name.equals(raw, ignoreCase = true) }
            ?: SubscriptionPageVariant.A

        Log.d("PurchaseViewModel", "Loaded subscriptionPage variant: $raw → $variant")

        configVariant = variant
        _variantConfig.value = createVariantConfig(variant)
    }

    //endregion

    //region Purchase Actions

    fun logSubscriptionExit() {

        if (exitLogged) {
            Log.d("PurchaseViewModel", "Subscription screen exit event already logged — skipping.")
            return
        }

        // A subscribed user returns here without setting exitLogged, so a later call can still log
        // the event if the subscription flag has changed by then.
        if (configuration.isUserSubscribed) {
            Log.d("PurchaseViewModel", "User is subscribed — skipping exit event.")
            return
        }

        exitLogged = true

        eventLogger.logSubscriptionPageExited(configVariant.name)

        Log.d(
            "PurchaseViewModel",
            "Logged event: ANDROID_SUBSCRIPTION_PAGE_EXITED with sub_page_id=${configVariant.name}"
        )
    }

    /**
     * Returns the launched Job; everything up to launchBillingFlow runs in viewModelScope, and the
     * result of the purchase reaches this class later through onBillingResponse.
     */
    fun makePurchase(
        activity: Activity,
        productDetails: ProductDetails,
        selectedOfferToken: String?,
        initialSelectedSubscriptionPricingPhase: ProductDetails.PricingPhase?
    ) = viewModelScope.launch {

        if (userIsAllowedToMakeThisPurchase(productDetails)) return@launch

        val userId = userId ?: return@launch

        // For a subscription the price comes from the phase the screen chose, else from the first
        // phase of the first offer; a one-time product uses its one-time offer price, converted
        // from micros by MicrosConverter.
        val currencyInfo = if (productDetails.productType == BillingClient.ProductType.SUBS) {
            val pricingPhase = initialSelectedSubscriptionPricingPhase
                ?: productDetails.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.first()

            pricingPhase?.priceCurrencyCode to MicrosConverter.microsToUnits(
                pricingPhase?.priceAmountMicros ?: 0L
            )
        } else {
            productDetails.oneTimePurchaseOfferDetails?.priceCurrencyCode to
                    MicrosConverter.microsToUnits(
                        productDetails.oneTimePurchaseOfferDetails?.priceAmountMicros ?: Long.MIN_VALUE
                    )
        }

        // Stores the base plan id of the offer whose token was chosen, such as "p1m"; with no
        // matching token it becomes null and logPurchaseEvent then logs no plan-length event.
        this@PurchaseViewModel.offerId =
            productDetails.subscriptionOfferDetails
                ?.firstOrNull { it.offerToken == selectedOfferToken }
                ?.basePlanId

        this@PurchaseViewModel.offerToken = selectedOfferToken
        this@PurchaseViewModel.selectedPricingPhase = initialSelectedSubscriptionPricingPhase

        // Saved before the billing flow opens so the details survive until handlePurchase clears
        // them after a successful purchase.
        configuration.pendingPurchaseMetadata =
            PendingPurchase(
                purchaseId = configuration.userId?.toString(),
                userId = userId,
                productId = productDetails.productId,
                currencyIsoCode = currencyInfo.first.orEmpty(),
                purchasePrice = currencyInfo.second,
                referrer = installReferrer.getInstallRefererUrl(this).orEmpty()
            )

        val purchaseParams = billingUtils.buildBillingFlowParams(productDetails, selectedOfferToken)

        billingUtils.launchBillingFlow(activity, purchaseParams)
    }

    /**
     * Each call builds a new StateFlow that starts as null and emits again whenever the test
     * centre, the product list or the discount state changes; collecting it also refreshes the
     * shared fields handlePurchase relies on.
     */
    fun testCentreBundleProductState(testCentreId: Int) =
        combine(
            modelRepository.getTestCentreFlow(testCentreId),
            billingUtils.productDetailsFlow(),
            discountState
        ) { testCentre, productDetails, discount ->

            userId = testCentre.id
            val isUserSubscribed = configuration.isUserSubscribed

            testCentreProductDetails = productDetails.find { product ->
                product.productId == BillingProduct.TEST_CENTRE_BUNDLE.productId
            }

            subscriptionProductDetails = productDetails.find { product ->
                product.productId == BillingProduct.ROUTE_LED_SUBSCRIPTION.productId
            }

            val discountOfferId = (discount as? DiscountState.Applied)?.playStoreOfferId
            val basePlanOffers = subscriptionProductDetails.getBasePlans(discountOfferId)

            // Subscribed users are shown the test-centre bundle, everyone else the subscription.
            val displayProductDetails = if (isUserSubscribed) {
                testCentreProductDetails
            } else {
                subscriptionProductDetails
            }

            TestCentreBundleProduct(
                testCentre = testCentre,
                userIsSubscribed = isUserSubscribed,
                productDetails = displayProductDetails,
                availableBasePlans = basePlanOffers,
                oneTimePurchaseOfferDetails = testCentreProductDetails?.oneTimePurchaseOfferDetails
            )
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    /**
     * The code is matched exactly and case-sensitively against stored promo codes; an unknown code
     * and a known code whose offer Play does not list both end as Invalid carrying the typed code.
     */
    fun redeemDiscount(code: String) = viewModelScope.launch {
        if (code.isBlank()) {
            _discountState.value = DiscountState.BlankCode
        } else {
            promoCodeRepository.getAll()
                .firstOrNull { it.code == code }
                ?.let { promoCode ->
                    if (validPromoCode(promoCode)) {
                        _discountState.value = DiscountState.Applied(promoCode.playStoreOfferId)
                    } else {
                        _discountState.value = DiscountState.Invalid(code)
                    }
                } ?: run {
                    _discountState.value = DiscountState.Invalid(code)
                }
        }
    }

    private suspend fun userIsAllowedToMakeThisPurchase(productDetails: ProductDetails): Boolean {
        val status = syncRepository.checkStatus()
        return productDetails.productId == BillingProduct.TEST_CENTRE_BUNDLE.productId && !status
    }

    /**
     * Waits for the first product list emitted, then is true only when the subscription product
     * has an offer whose id equals the promo code's playStoreOfferId; any missing link in the
     * chain gives false.
     */
    private suspend fun validPromoCode(promoCode: PromoCode) = billingUtils
        .productDetailsFlow()
        .first()
        ?.find { product ->
            product.productId == BillingProduct.ROUTE_LED_SUBSCRIPTION.productId
        }
        ?.subscriptionOfferDetails?.let { subscriptionOffer ->
            subscriptionOffer.map { subscriptionOfferDetails ->
                subscriptionOfferDetails.offerId
            }.contains(promoCode.playStoreOfferId)
        } ?: false

    /**
     * Only an OK response is processed; on any other response code the purchases are ignored.
     */
    override fun onBillingResponse(responseCode: BillingResult, purchases: List<Purchase>?) {
        if (responseCode.responseCode == BillingClient.BillingResponseCode.OK) {
            purchases?.forEach { purchase ->
                handlePurchase(purchase)
            }
        }
    }

    fun handlePurchase(purchase: Purchase) {
        // Runs in the lifecycle scope of MapboxNavigationApp's owner rather than viewModelScope,
        // so onCleared does not cancel the submission work.
        MapboxNavigationApp.lifecycleOwner.lifecycleScope.launch {
            val productId = purchase.products.first()

            try {
                // An unknown product id, or a null field hit by the !! below, throws inside this
                // try and ends in the catch, leaving toBeSubmittedPurchase unchanged and running
                // no sync.
                val product = BillingProduct.entries.first { it.productId == productId }

                val (currency, price) = when (product) {

                    BillingProduct.ROUTE_LED_SUBSCRIPTION -> {
                        // Prefers the phase recorded by makePurchase; without it the first phase
                        // of the subscription's first offer is used, as makePurchase does.
                        val pricingPhase =
                            selectedPricingPhase ?: subscriptionProductDetails!!
                                .subscriptionOfferDetails!!.first()
                                .pricingPhases.pricingPhaseList.first()

                        pricingPhase.priceCurrencyCode to MicrosConverter.microsToUnits(pricingPhase.priceAmountMicros)
                    }

                    BillingProduct.TEST_CENTRE_BUNDLE -> {
                        val offerDetails =
                            testCentreProductDetails!!.oneTimePurchaseOfferDetails!!

                        offerDetails.priceCurrencyCode to MicrosConverter.microsToUnits(offerDetails.priceAmountMicros)
                    }
                }

                val referrer = installReferrer.getInstallRefererUrl(this)

                // Stored in preferences rather than sent here; androidPurchaseRequest reads the
                // same value back.
                configuration.toBeSubmittedPurchase =
                    AndroidPurchaseRequest(
                        userId = configuration.userId,
                        testCentreId = userId!!,
                        playStoreProductId = productId,
                        purchaseToken = purchase.purchaseToken,
                        currencyISOCode = currency,
                        amount = price,
                        referrerUrl = referrer,
                        appVersionCode = 1448
                    )

                configuration.pendingPurchaseMetadata = null

                logPurchaseEvent(product, currency, price)

                refreshSubscriptionStatus()
            } catch (e: Exception) {
                // Only the exception message is logged; a message-less exception is dropped
                // silently.
                e.message?.let { message ->
                    AppLogger.logDebug(message, "PurchaseViewModel")
                }
            }
        }
    }

    /**
     * Every subscription purchase logs the general event, plus a second event when a promo code is
     * currently Applied and a third chosen by the recorded base plan id; unrecognised or null plan
     * ids add nothing.
     */
    private fun logPurchaseEvent(
        product: BillingProduct,
        currency: String,
        price: Double
    ) {
        when (product) {

            BillingProduct.ROUTE_LED_SUBSCRIPTION -> {
                eventLogger.logSubscriptionPurchase(
                    userId!!.toLong(),
                    currency,
                    price,
                    product.productId
                )

                if (discountState.value is DiscountState.Applied) {
                    eventLogger.logSub4In1Purchase(
                        userId!!.toLong(),
                        currency,
                        price,
                        product.productId
                    )
                }

                when (offerId) {

                    "p1m" -> {
                        eventLogger.logOneMonthSubscriptionPurchase(
                            userId!!.toLong(),
                            currency,
                            price,
                            product.productId
                        )
                    }

                    "p1w" -> {
                        eventLogger.logOneWeekSubscriptionPurchase(
                            userId!!.toLong(),
                            currency,
                            price,
                            product.productId
                        )
                    }

                    "p1q" -> {
                        eventLogger.logThreeMonthSubscriptionPurchase(
                            userId!!.toLong(),
                            currency,
                            price,
                            product.productId
                        )
                    }
                }
            }

            BillingProduct.TEST_CENTRE_BUNDLE -> {
                eventLogger.logAdditionalTestCentrePurchase(
                    userId!!.toLong(),
                    currency,
                    price,
                    BillingProduct.TEST_CENTRE_BUNDLE.productId
                )
            }
        }
    }

    //endregion

    override fun onCleared() {
        // Undoes the registrations made in init.
        billingUtils.removeObserver(this)
        stopListening()
    }

    /** A sync fetching everything again, after the user confirmed the failed-sync dialog. */
    fun startForcedSync() {
        refreshSubscriptionStatus()
    }

    override fun onSyncStateChanged(syncState: SyncRepository.SyncState, syncError: String?) {
        this.syncError = syncError
    }

    override fun stopListening() {
        syncRepository.removeSyncListener(this)
    }

    /**
     * Forces a full sync for the selected country; its outcome comes back through
     * onSyncStateChanged, which updates syncError.
     */
    fun refreshSubscriptionStatus() {
        syncRepository.sync(
            configuration.selectedCountryId,
            force = true
        )
    }

    /**
     * Placed after every property, and Kotlin runs initializers in declaration order, so all state
     * exists before this object is handed to the billing and sync sources.
     */
    init {
        billingUtils.addObserver(this)
        syncRepository.addSyncListener(this)
        observeRemoteConfig()
    }
}

private const val TAG = "PurchaseViewModel"

/**
 * Chooses one offer from a base plan's offers: the offer with the requested id if it is tagged
 * "developer-determined", otherwise the first untagged offer; an empty list or no untagged offer
 * gives null.
 */
fun List<ProductDetails.SubscriptionOfferDetails>.selectDeveloperPlan(
    developerSelectedOfferId: String?
): ProductDetails.SubscriptionOfferDetails? {
    if (isEmpty()) return null
    // For example, with offers [base with no tags, "promo" tagged developer-determined], passing
    // "promo" returns the promo offer, while null or any other id returns the base offer.
    if (developerSelectedOfferId != null) {
        firstOrNull {
            it.offerId == developerSelectedOfferId &&
                    it.offerTags.contains("developer-determined")
        }?.let { return it }
    }
    return firstOrNull { it.offerTags.isEmpty() }
}

/**
 * Groups the subscription's offers by base plan id and keeps one offer per group via
 * selectDeveloperPlan; groups with no eligible offer are dropped, and null product details or a
 * null offer list yield an empty list.
 */
private fun ProductDetails?.getBasePlans(
    developerSelectedOfferId: String?
): List<BasePlanOffer> {
    return this?.subscriptionOfferDetails?.filterNotNull()?.groupBy { it.basePlanId }?.values?.mapNotNull { list ->
        list.selectDeveloperPlan(developerSelectedOfferId)?.let { selectedPlan ->
            BasePlanOffer(
                basePlanId = selectedPlan.basePlanId,
                offerToken = selectedPlan.offerToken,
                pricingPhases = selectedPlan.pricingPhases.pricingPhaseList
            )
        }
    } ?: emptyList()

}

/*
 * Tests PurchaseViewModel on its own, built by PurchaseViewModelFactory from AppSingletons' parts
 * against the server that startStandInServer returns, with no purchase screen.
 * remoteSubscriptionPage creates the FirebaseConfigManager the model takes, so it must run before
 * viewModel; viewModel calls it with A when a test has not. product waits until the model's
 * bundle-product state for a centre emits a non-null value, and every test that reads it calls
 * syncCountry first. The tests cover variant configs, the plans, trial and discounts offered,
 * discount codes from the system parameters, and purchases that either end unpaid or are submitted
 * by the sync and make centre 101 owned.
 */
package com.telroto.route_led.ui.fragments.purchase

import android.app.Activity
import android.app.Application
import android.os.Looper
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import app.analytics.EventLoggerModule
import app.billing.BillingUpdateObservable
import app.billing.TestCentreBundleProduct
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.telroto.route_led.AppSingletons
import com.telroto.route_led.RouteLedApplication
import com.telroto.route_led.awaitOnMainLooper
import com.telroto.route_led.idleMainLooperUntil
import com.telroto.route_led.db.routeled.RouteLedDB
import com.telroto.route_led.repositories.SyncRepository
import com.telroto.route_led.startStandInServer
import com.telroto.route_led.utils.InstallReferrer
import com.telroto.route_led.utils.billing.StandInBillingClient
import com.telroto.route_led.utils.billing.calculateDiscounts
import com.telroto.route_led.utils.billing.freeTrialPhase
import com.telroto.route_led.utils.remoteconfig.FirebaseConfigManager
import com.telroto.route_led.utils.remoteconfig.FirebaseConfigModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PurchaseViewModelTest {
    /**
     * Declared before component, so the server is running when AppSingletons is built.
     */
    private val server = startStandInServer()
    private val application = ApplicationProvider.getApplicationContext<RouteLedApplication>()
    private val component = AppSingletons(application)
    private val configuration = component.configuration
    /**
     * Holds the models so that stop can clear them.
     */
    private val viewModels = ViewModelStore()

    @After
    fun stop() {
        // Clearing the store runs each model's onCleared while the server and the database are
        // still open. The database is closed before it is destroyed.
        viewModels.clear()
        BillingUpdateObservable.observers.clear()
        server.stop()
        component.routeLedDB.close()
        RouteLedDB.destroyDataBase()
    }

    private fun waitUntil(condition: () -> Boolean) {
        // The test fails with "timed out" when idleMainLooperUntil returns false.
        assertTrue("timed out", idleMainLooperUntil(condition))
    }

    /** Remote Config answers [variant] for "subscriptionPage", as a fetched value would. */
    private fun remoteSubscriptionPage(variant: String) {
        // Remote Config outlives a test: a value no one else sets shows when the manager's own defaults (A) are in.
        Firebase.remoteConfig.setDefaultsAsync(mapOf("subscriptionPage" to "-"))
        // Each step is awaited: "-", then the manager's A, then the variant. Without this, a later
        // default could overwrite the variant.
        waitUntil { Firebase.remoteConfig.getString("subscriptionPage") == "-" }
        // Creating the manager is what sets its defaults (A).
        val configManager = FirebaseConfigModule.provideFirebaseConfigManager(application as Application)
        waitUntil { Firebase.remoteConfig.getString("subscriptionPage") == "A" }
        Firebase.remoteConfig.setDefaultsAsync(mapOf("subscriptionPage" to variant))
        waitUntil { Firebase.remoteConfig.getString("subscriptionPage") == variant }
        // Assigned only once the variant is in, so a non-null manager means the variant is already
        // set.
        this.configManager = configManager
    }

    /**
     * Stays null until remoteSubscriptionPage runs; each later call replaces it with a new
     * manager.
     */
    private var configManager: FirebaseConfigManager? = null

    private fun viewModel(): PurchaseViewModel {
        // Tests that never pick a variant get A.
        if (configManager == null) remoteSubscriptionPage("A")
        val eventLoggers = EventLoggerModule()
        return PurchaseViewModelFactory.newInstance(
            component.billingUtils, component.modelRepository, component.syncRepository,
            configuration, InstallReferrer.getInstance(), eventLoggers.provideEventLogger(eventLoggers.provideFirebaseEventLogger()),
            component.promoCodeRepository, configManager!!,
        ).also {
            // ViewModelStore.put clears any earlier model under the same key, so only the latest
            // model stays live.
            viewModels.put("purchase", it)
            // The variant is read on the main looper.
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** Country 1's centres from the server, centre 101 not owned. */
    private fun syncCountry() {
        // The selected country is set before the sync of country 1 stores its centres.
        configuration.selectedCountryId = 1
        awaitOnMainLooper(component.syncRepository.sync(1))
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    private fun PurchaseViewModel.product(testCentreId: Int = 101): TestCentreBundleProduct {
        // The state is collected on the Main dispatcher and only its first non-null value is kept.
        val state = testCentreBundleProductState(testCentreId)
        val job = CoroutineScope(Dispatchers.Main).async { state.first { it != null }!! }
        // Drives the main looper until the job finishes; getCompleted would throw if the job were
        // still running, and it is an experimental API, hence the opt-in.
        awaitOnMainLooper(job)
        return job.getCompleted()
    }

    @Test
    fun `the variant picks the plans shown and the ones with a discount`() {
        remoteSubscriptionPage("B")
        // Each variant is checked on a new model, built after its manager. B shows week, month and
        // quarter, with a discount on month and quarter.
        assertEquals(BasePlanABTestConfig(listOf("p1w", "p1m", "p1q"), listOf("p1m", "p1q")), viewModel().variantConfig.value)
        remoteSubscriptionPage("c")
        // Lowercase "c" shows the same three plans, with a discount on the quarter only.
        assertEquals(BasePlanABTestConfig(listOf("p1w", "p1m", "p1q"), listOf("p1q")), viewModel().variantConfig.value)
        remoteSubscriptionPage("D")
        // D shows only the month plan and no discounts.
        assertEquals(BasePlanABTestConfig(listOf("p1m"), emptyList()), viewModel().variantConfig.value)
    }

    @Test
    fun `a not subscribed user is offered one plan a base plan, with prices, savings against the week and a free trial`() {
        syncCountry()
        val product = viewModel().product()

        // Centre 101 after syncCountry is neither owned nor subscribed, and it is sold as the
        // subscription product with a £4.99 one-time offer.
        assertEquals(101, product.testCentre.id)
        assertFalse(product.testCentre.isOwned || product.userIsSubscribed)
        assertEquals("route_led_subscription", product.productDetails!!.productId)
        assertEquals("£4.99", product.oneTimePurchaseOfferDetails!!.formattedPrice)
        val plans = product.availableBasePlans.associateBy { it.basePlanId }
        // Without a code, each base plan's first offer without tags: for p1m the free trial.
        assertEquals(mapOf("p1w" to "stand-in:p1w", "p1m" to "stand-in:p1m:free-trial", "p1q" to "stand-in:p1q"), plans.mapValues { it.value.offerToken })
        // Only p1m's token carries the free trial, and freeTrialPhase finds a trial phase on p1m
        // but none on p1q.
        assertNotNull(plans.getValue("p1m").freeTrialPhase())
        assertNull(plans.getValue("p1q").freeTrialPhase())
        // 2.99 a week; 7.99 a month of 30 days is 1.86 a week (38 % less); 17.99 for 90 days is 1.40 a week (53 % less).
        assertEquals(mapOf("p1m" to 38, "p1q" to 53), calculateDiscounts(product.availableBasePlans))
    }

    @Test
    fun `promo codes from the system parameters are blank, invalid or applied to their offer`() {
        syncCountry()
        // The promo codes come with the system parameters, so they are synced before the model is
        // built.
        awaitOnMainLooper(component.syncRepository.syncSystemParameters())
        val viewModel = viewModel()

        // A space alone counts as a blank code.
        awaitOnMainLooper(viewModel.redeemDiscount(" "))
        assertEquals(PurchaseViewModel.DiscountState.BlankCode, viewModel.discountState.value)
        // The lowercase form is refused, so codes match case-sensitively.
        awaitOnMainLooper(viewModel.redeemDiscount("drive20"))
        assertEquals(PurchaseViewModel.DiscountState.Invalid("drive20"), viewModel.discountState.value)
        awaitOnMainLooper(viewModel.redeemDiscount("DRIVE20"))
        // Applied carries the id of the offer the code maps to.
        assertEquals(PurchaseViewModel.DiscountState.Applied("promo-20-off"), viewModel.discountState.value)

        // The code's offer is taken for every base plan that has it.
        val plans = viewModel.product().availableBasePlans.associate { it.basePlanId to it.offerToken }
        // Each plan's token now ends with the code's offer id instead of its default offer.
        assertEquals(mapOf("p1w" to "stand-in:p1w:promo-20-off", "p1m" to "stand-in:p1m:promo-20-off", "p1q" to "stand-in:p1q:promo-20-off"), plans)
    }

    @Test
    fun `a purchase flow that ends unpaid stores nothing to submit and owns nothing`() = runBlocking {
        syncCountry()
        val viewModel = viewModel()
        // The weekly plan is used, with its first pricing phase as the price.
        val plan = viewModel.product().availableBasePlans.first { it.basePlanId == "p1w" }
        // A plain Activity is enough to launch the flow.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        // No purchase has been set on StandInBillingClient, so the flow ends unpaid.
        awaitOnMainLooper(viewModel.makePurchase(activity, viewModel.product().productDetails!!, plan.offerToken, plan.pricingPhases.first()))
        // A sync afterwards has nothing to submit.
        awaitOnMainLooper(component.syncRepository.sync(1))

        assertNull(configuration.toBeSubmittedPurchase)
        assertFalse(configuration.isUserSubscribed)
        assertEquals(emptyList<Int>(), component.testCentreDAO.getOwnedByCountry(1).map { it.id })
    }

    @Test
    fun `a purchase the test sets is stored for the sync, which submits it and owns the centre`() {
        syncCountry()
        val viewModel = viewModel()
        val product = viewModel.product()
        val plan = product.availableBasePlans.first { it.basePlanId == "p1w" }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Set before makePurchase, so the flow reports this token.
        StandInBillingClient.setPurchase("route_led_subscription", "token-7")

        awaitOnMainLooper(viewModel.makePurchase(activity, product.productDetails!!, plan.offerToken, plan.pricingPhases.first()))

        // handlePurchase stores the purchase and starts the sync, which submits it.
        waitUntil {
            // Both must hold: the centre can show as owned before the sync reports SYNC_COMPLETE.
            runBlocking { component.testCentreDAO.getOwnedByCountry(1) }.isNotEmpty() &&
                component.syncRepository.getCurrentSyncState() == SyncRepository.SyncState.SYNC_COMPLETE
        }
        assertEquals(listOf(101), runBlocking { component.testCentreDAO.getOwnedByCountry(1) }.map { it.id })
        assertNull(configuration.pendingPurchaseMetadata)
        assertNull(configuration.toBeSubmittedPurchase)
        val purchase = server.store().purchasesOfUser(configuration.userId!!).single()
        // The server records centre 101, the product, the token, GBP and 2.99, the weekly plan's
        // price.
        assertEquals(listOf(101, "route_led_subscription", "token-7", "GBP", 2.99), listOf(purchase.testCentreId, purchase.playStoreProductId, purchase.purchaseToken, purchase.currencyISOCode, purchase.amount))
        assertTrue(configuration.isUserSubscribed)
    }
}

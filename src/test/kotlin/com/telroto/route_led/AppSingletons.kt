package com.telroto.route_led

import android.app.Activity
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import app.analytics.EventLoggerModule
import app.billing.BillingUpdateObservable
import app.configuration.AppPreferences
import com.telroto.route_led.DaggerRouteLedApplication_HiltComponents_SingletonC.SingletonCImpl
import com.telroto.route_led.common.data.dao.TestCentreDAO
import com.telroto.route_led.common.data.dao.TestRouteDAO
import com.telroto.route_led.db.routeled.RouteLedDB
import com.telroto.route_led.repositories.ModelRepository
import com.telroto.route_led.repositories.SyncRepository
import com.telroto.route_led.ui.fragments.purchase.PurchaseViewModelFactory
import com.telroto.route_led.utils.InstallReferrer
import com.telroto.route_led.utils.billing.StandInBillingClient
import com.telroto.route_led.utils.remoteconfig.FirebaseConfigModule
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.mapbox.navigation.core.MapboxNavigationProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The running app's singletons from its own component, for tests outside this package (its fields are package-private). */
class AppSingletons(application: RouteLedApplication = ApplicationProvider.getApplicationContext()) {
    private val component = application.generatedComponent() as SingletonCImpl

    val configuration: AppPreferences get() = component.configurationProvider.get()
    val routeLedDB: RouteLedDB get() = component.routeLedDBProvider.get()
    val modelRepository: ModelRepository get() = component.modelRepositoryProvider.get()
    val syncRepository: SyncRepository get() = component.syncRepositoryProvider.get()
    val testCentreDAO: TestCentreDAO get() = component.testCentreDAOProvider.get()
    val testRouteDAO: TestRouteDAO get() = component.testRouteDAOProvider.get()
    val promoCodeRepository get() = component.promoCodeRepositoryProvider.get()
    val billingUtils get() = component.billingUtilsProvider.get()
    val firebaseConfigManager get() = component.firebaseConfigManagerProvider.get()

    /**
     * The test's own purchase of a monthly subscription (centre 101's country synced first) through the billing
     * stand-in, bought on the purchase screen's view model, kept in [viewModels]; returns once the user is subscribed.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun subscribe(viewModels: ViewModelStore, purchaseToken: String) {
        val app = ApplicationProvider.getApplicationContext<RouteLedApplication>()
        configuration.selectedCountryId = 1
        awaitOnMainLooper(syncRepository.sync(1))
        Firebase.remoteConfig.setDefaultsAsync(mapOf("subscriptionPage" to "A"))
        val loggers = EventLoggerModule()
        val viewModel = PurchaseViewModelFactory.newInstance(
            billingUtils, modelRepository, syncRepository, configuration,
            InstallReferrer.getInstance(), loggers.provideEventLogger(loggers.provideFirebaseEventLogger()),
            promoCodeRepository, FirebaseConfigModule.provideFirebaseConfigManager(app),
        ).also { viewModels.put("purchase", it) }
        shadowOf(Looper.getMainLooper()).idle()
        val job = CoroutineScope(Dispatchers.Main).async { viewModel.testCentreBundleProductState(101).first { it != null }!! }
        awaitOnMainLooper(job)
        val product = job.getCompleted()
        val plan = product.availableBasePlans.first { it.basePlanId == "p1m" }
        StandInBillingClient.setPurchase("route_led_subscription", purchaseToken)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        awaitOnMainLooper(viewModel.makePurchase(activity, product.productDetails!!, plan.offerToken, plan.pricingPhases.first()))
        idleMainLooperUntil { configuration.isUserSubscribed }
    }

    /** Closes the database the component opened, so the next test starts on a fresh one. */
    fun close() {
        component.routeLedDBProvider.get().close()
        RouteLedDB.destroyDataBase()
    }
}

/**
 * The stand-in server and the app's singletons for a test that subscribes (its purchase screen's view model kept in
 * [viewModels]) and drives; [close] ends them, the billing observers and Mapbox's navigation.
 */
class StandInSubscriber {
    val server = startStandInServer()
    val app = ApplicationProvider.getApplicationContext<RouteLedApplication>()
    val singletons = AppSingletons(app)
    val viewModels = ViewModelStore()

    fun close() {
        viewModels.clear()
        BillingUpdateObservable.observers.clear()
        MapboxNavigationProvider.destroy()
        server.stop()
        singletons.close()
    }
}

/** A fix of the device's GPS provider (the shadowed LocationManager), as the trip session and fused client read it. */
fun feedGpsFix(lat: Double, lon: Double, speed: Float = 10f) {
    val locationManager = ApplicationProvider.getApplicationContext<RouteLedApplication>().getSystemService(LocationManager::class.java)
    shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
        latitude = lat
        longitude = lon
        this.speed = speed
        accuracy = 5f
        time = System.currentTimeMillis()
    })
}

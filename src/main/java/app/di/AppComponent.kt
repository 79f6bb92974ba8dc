/*
 * Declares a Hilt entry point on the application-wide singleton component whose methods each
 * perform members injection: passing an existing instance makes Dagger set that instance's @Inject
 * fields and call its @Inject methods from singleton-scoped bindings. Nothing is returned, so
 * injection happens only as a side effect on the argument and must be done before those fields are
 * read.
 */
package app.di

import com.telroto.route_led.RouteLedApplication
import com.telroto.route_led.api.interceptors.HeaderInterceptor
import com.telroto.route_led.repositories.SyncRepository
import com.telroto.route_led.repositories.UserRepository
import com.telroto.route_led.service.testdayroutetracker.TestDayRouteTrackerService
import com.telroto.route_led.ui.activities.BaseActivity
import com.telroto.route_led.ui.activities.MainActivityViewModel
import com.telroto.route_led.ui.activities.SplashViewModel
import com.telroto.route_led.ui.fragments.BaseFragment
import com.telroto.route_led.ui.fragments.TestCentresViewModel
import com.telroto.route_led.ui.fragments.purchase.PurchaseViewModel
import com.telroto.route_led.ui.fragments.routes.RoutesViewModel
import com.telroto.route_led.utils.billing.BillingUtils
import app.configuration.MigrationConfiguration
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Hilt implements this interface on SingletonComponent, and callers look it up from that component
 * at run time instead of having it injected.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface AppComponent {

    fun injectRouteLedApplication(application: RouteLedApplication)

    fun injectBaseActivity(activity: BaseActivity)

    fun injectBaseFragment(fragment: BaseFragment)

    fun injectSplashViewModel(model: SplashViewModel)

    fun injectMainActivityViewModel(model: MainActivityViewModel)

    fun injectRoutesViewModel(model: RoutesViewModel)

    fun injectTestCentresViewModel(model: TestCentresViewModel)

    fun injectPurchaseViewModel(model: PurchaseViewModel)

    fun injectTestDayRouteTrackerService(service: TestDayRouteTrackerService)

    fun injectSyncRepository(repository: SyncRepository)

    fun injectMigrationConfiguration(migrationConfiguration: MigrationConfiguration)

    fun injectHeaderInterceptor(headerInterceptor: HeaderInterceptor)

    fun injectUserRepository(repository: UserRepository)

    fun injectBillingUtils(billingUtils: BillingUtils)
}

package com.telroto.route_led

import androidx.test.core.app.ApplicationProvider
import app.configuration.AppPreferences
import com.telroto.route_led.DaggerRouteLedApplication_HiltComponents_SingletonC.SingletonCImpl
import com.telroto.route_led.common.data.dao.TestCentreDAO
import com.telroto.route_led.common.data.dao.TestRouteDAO
import com.telroto.route_led.db.routeled.RouteLedDB
import com.telroto.route_led.repositories.ModelRepository
import com.telroto.route_led.repositories.SyncRepository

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

    /** Closes the database the component opened, so the next test starts on a fresh one. */
    fun close() {
        component.routeLedDBProvider.get().close()
        RouteLedDB.destroyDataBase()
    }
}

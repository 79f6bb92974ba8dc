/*
 * The navigation tests use this class to reach the app's own Hilt component and get its
 * repositories, DAOs, services and preferences without injection. Each property calls the
 * provider's get() on every read, so whether two reads share an instance depends on that
 * provider's scope. The two view models are built through their generated factories from the same
 * providers the component uses. close must run after each test: it clears the preferences
 * DataStore, then closes and deletes the database.
 */
package com.telroto.route_led

import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import com.telroto.route_led.DaggerRouteLedApplication_HiltComponents_SingletonC.SingletonCImpl
import com.telroto.route_led.db.routeled.RouteLedDB
import com.telroto.route_led.feature.navigation.ui.fragments.map_routes.MapRoutesFragmentViewModel
import com.telroto.route_led.feature.navigation.ui.fragments.map_routes.MapRoutesFragmentViewModelFactory
import com.telroto.route_led.repositories.datastore.dataStore
import com.telroto.route_led.repositories.navigation_settings.NavigationSettingsRepository
import com.telroto.route_led.ui.fragments.mapbox_common.navigationoptionsmenu.NavigationSettingsMenuViewModel
import com.telroto.route_led.ui.fragments.mapbox_common.navigationoptionsmenu.NavigationSettingsMenuViewModelFactory
import kotlinx.coroutines.runBlocking

/** The app component's members the navigation tests use, from the running app's own component (its fields are package-private). */
class NavigationTestComponents(private val application: RouteLedApplication = ApplicationProvider.getApplicationContext()) {
    /**
     * The cast is needed because the provider fields exist only on the generated implementation.
     */
    private val component = application.generatedComponent() as SingletonCImpl

    val navigationSettingsRepository: NavigationSettingsRepository get() = component.navigationSettingsRepositoryProvider.get()
    val resumeRouteRepository get() = component.resumeRouteRepositoryProvider.get()
    val leaderboardService get() = component.leaderboardServiceProvider.get()
    val leaderboardDAO get() = component.leaderboardDAOProvider.get()
    val testRouteDAO get() = component.testRouteDAOProvider.get()
    val syncRepository get() = component.syncRepositoryProvider.get()
    val configuration get() = component.configurationProvider.get()

    /** The view models as the component's view-model map builds them. */
    fun mapRoutesViewModel(): MapRoutesFragmentViewModel = MapRoutesFragmentViewModelFactory.create(
        component.testRouteServiceProvider, component.testCentreServiceProvider, component.resumeRouteRepositoryProvider,
        component.leaderboardServiceProvider, component.navigationSettingsRepositoryProvider,
    ).get()

    /**
     * Only the settings repository provider is handed over, and get() builds a new view model on
     * each call.
     */
    fun navigationSettingsMenuViewModel(): NavigationSettingsMenuViewModel =
        NavigationSettingsMenuViewModelFactory.create(component.navigationSettingsRepositoryProvider).get()

    /** Empties the "user_preferences" DataStore (one per process: its delegate keeps the first instance) and closes the database. */
    fun close() {
        // runBlocking waits until the cleared preferences are written, so the next test does not
        // read this test's settings.
        runBlocking { application.dataStore.edit { it.clear() } }
        component.routeLedDBProvider.get().close()
        // The database is closed first so its files can be deleted.
        RouteLedDB.destroyDataBase()
    }
}

package com.telroto.route_led

import app.configuration.AppPreferences
import com.telroto.route_led.DaggerRouteLedApplication_HiltComponents_SingletonC.SingletonCImpl
import com.telroto.route_led.db.routeled.RouteLedDB
import com.telroto.route_led.db.testdaytracker.TestDayTrackerDB
import com.telroto.route_led.repositories.SystemParameterRepository
import com.telroto.route_led.repositories.TestDayTrackerPointRepositoryImpl
import com.telroto.route_led.repositories.UserRepository

/**
 * The app component's members the test-day tracker tests use (its fields are package-private): the
 * tracker point repository is built on the component's API client and preferences, as DataModule does.
 */
class TrackerTestComponents(app: RouteLedApplication) {
    private val component = app.generatedComponent() as SingletonCImpl
    val configuration: AppPreferences = component.configurationProvider.get()
    val trackerPoints = TestDayTrackerDB.getInstance(app).testRouteTrackerPointDAO()
    val trackerPointRepository = TestDayTrackerPointRepositoryImpl(component.routeLedApiProvider.get(), trackerPoints, configuration)
    val systemParameterRepository: SystemParameterRepository get() = component.systemParameterRepositoryProvider.get()
    val userRepository: UserRepository get() = component.userRepositoryProvider.get()

    /** Closes both databases so the next test starts empty. */
    fun close() {
        TestDayTrackerDB.getInstance(RouteLedApplication.instance).close()
        TestDayTrackerDB.destroyDataBase()
        component.routeLedDBProvider.get().close()
        RouteLedDB.destroyDataBase()
    }
}

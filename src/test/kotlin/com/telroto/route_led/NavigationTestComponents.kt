package com.telroto.route_led

import androidx.test.core.app.ApplicationProvider
import com.telroto.route_led.DaggerRouteLedApplication_HiltComponents_SingletonC.SingletonCImpl
import com.telroto.route_led.repositories.navigation_settings.NavigationSettingsRepository

/** The app component's members the navigation tests use, from the running app's own component (its fields are package-private). */
class NavigationTestComponents(application: RouteLedApplication = ApplicationProvider.getApplicationContext()) {
    private val component = application.generatedComponent() as SingletonCImpl

    val navigationSettingsRepository: NavigationSettingsRepository get() = component.navigationSettingsRepositoryProvider.get()
}

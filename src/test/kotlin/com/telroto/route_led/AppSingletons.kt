package com.telroto.route_led

import com.telroto.route_led.DaggerRouteLedApplication_HiltComponents_SingletonC.SingletonCImpl

/** The app component's singletons for tests outside this package (the component's fields are package-private). */
class AppSingletons(application: RouteLedApplication) {
    private val component = application.generatedComponent() as SingletonCImpl

    val configuration get() = component.configurationProvider.get()
    val routeLedDB get() = component.routeLedDBProvider.get()
    val testCentreDAO get() = component.testCentreDAOProvider.get()
    val modelRepository get() = component.modelRepositoryProvider.get()
    val promoCodeRepository get() = component.promoCodeRepositoryProvider.get()
    val billingUtils get() = component.billingUtilsProvider.get()
    val syncRepository get() = component.syncRepositoryProvider.get()
}

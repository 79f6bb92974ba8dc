// Stand-in for the Mapbox Navigation SDK's MapboxNavigationApp and requireMapboxNavigation (the SDK is not served
// here): the process-long MapboxNavigation, made by setup (through MapboxNavigationProvider), and a property
// delegate that hands it to a screen.
package com.mapbox.navigation.core.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.mapbox.navigation.base.options.NavigationOptions
import com.mapbox.navigation.core.MapboxNavigation
import com.mapbox.navigation.core.MapboxNavigationProvider
import kotlin.properties.ReadOnlyProperty

object MapboxNavigationApp {

    /**
     * The app-wide lifecycle owner. In the SDK it follows the attached activities; here it is created
     * with the process and never destroyed, so work launched in its scope outlives any one screen.
     */
    val lifecycleOwner: LifecycleOwner = object : LifecycleOwner {
        private val registry = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.CREATED }

        override val lifecycle: Lifecycle
            get() = registry
    }

    /** Whether a MapboxNavigation is there to use (set up here or made through the provider). */
    fun isSetup(): Boolean = MapboxNavigationProvider.isCreated()

    fun setup(navigationOptions: NavigationOptions): MapboxNavigationApp {
        if (!MapboxNavigationProvider.isCreated()) MapboxNavigationProvider.create(navigationOptions)
        return this
    }

    fun current(): MapboxNavigation? = if (MapboxNavigationProvider.isCreated()) MapboxNavigationProvider.retrieve() else null
}

/** Told when a screen gets its MapboxNavigation and when it lets it go. */
interface MapboxNavigationObserver {
    fun onAttached(mapboxNavigation: MapboxNavigation)

    fun onDetached(mapboxNavigation: MapboxNavigation)
}

/**
 * The MapboxNavigation of the process for [LifecycleOwner]: [onInitialize] runs first (it sets the app up), then
 * [onCreatedObserver] is attached. Read before setup, it fails as the SDK's does.
 */
fun LifecycleOwner.requireMapboxNavigation(
    onCreatedObserver: MapboxNavigationObserver? = null,
    onInitialize: (() -> Unit)? = null,
): ReadOnlyProperty<Any, MapboxNavigation> {
    var attached: MapboxNavigation? = null
    return ReadOnlyProperty { _, _ ->
        if (!MapboxNavigationApp.isSetup()) onInitialize?.invoke()
        val navigation = MapboxNavigationApp.current()
            ?: throw IllegalStateException("MapboxNavigation cannot be null. Ensure that MapboxNavigationApp is setup.")
        if (attached !== navigation) {
            attached = navigation
            onCreatedObserver?.onAttached(navigation)
        }
        navigation
    }
}

// Stand-in for the Mapbox Navigation SDK's MapboxNavigationApp (the SDK is not served here): only the
// members the app calls.
package com.mapbox.navigation.core.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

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
}

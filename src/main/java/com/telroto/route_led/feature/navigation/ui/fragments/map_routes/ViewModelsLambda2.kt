/*
 * Invokes the owner producer and casts the result; anything that is not a ViewModelStoreOwner,
 * null included, makes the cast throw.
 */
package com.telroto.route_led.feature.navigation.ui.fragments.map_routes

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class ViewModelsLambda2(private val ownerProducer: () -> Any?) : Lambda<ViewModelStoreOwner>(0), () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return this@ViewModelsLambda2.ownerProducer() as ViewModelStoreOwner
    }
}

/*
 * Calls the owner producer and casts whatever it returns; a result that is null or not a
 * ViewModelStoreOwner makes the cast throw.
 */
package com.telroto.route_led.feature.navigation.ui.fragments.map_routes

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class ViewModelsLambda7(private val ownerProducer: () -> Any?) : Lambda<ViewModelStoreOwner>(0), () -> ViewModelStoreOwner {

    public override fun invoke(): ViewModelStoreOwner {
        return this@ViewModelsLambda7.ownerProducer() as ViewModelStoreOwner
    }
}

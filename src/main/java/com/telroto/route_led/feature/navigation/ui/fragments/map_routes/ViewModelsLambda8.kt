/*
 * Reads the ViewModelStore from the lazily held owner, so the owner is looked up only when the
 * store is first requested.
 */
package com.telroto.route_led.feature.navigation.ui.fragments.map_routes

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class ViewModelsLambda8(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Lambda<ViewModelStore>(0), () -> ViewModelStore {

    public override fun invoke(): ViewModelStore {
        return this@ViewModelsLambda8.ownerDelegate.value.viewModelStore
    }
}

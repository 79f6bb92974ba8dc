/*
 * Returns the lazily held owner's ViewModelStore, so the owner is resolved only when the store is
 * first asked for.
 */
package com.telroto.route_led.feature.navigation.ui.fragments.map_routes

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class ViewModelsLambda3(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Lambda<ViewModelStore>(0), () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return this@ViewModelsLambda3.ownerDelegate.value.viewModelStore
    }
}

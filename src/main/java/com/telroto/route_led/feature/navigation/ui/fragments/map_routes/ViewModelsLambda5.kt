/*
 * Chooses a ViewModelProvider.Factory, first resolving the lazy owner. The owner's own default
 * factory is preferred when the owner implements HasDefaultViewModelProviderFactory.
 */
package com.telroto.route_led.feature.navigation.ui.fragments.map_routes

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class ViewModelsLambda5(
    private val thisViewModels: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {

    public override fun invoke(): ViewModelProvider.Factory {
        val ownerDelegate = this@ViewModelsLambda5.ownerDelegate.value
        val owner = if (ownerDelegate is HasDefaultViewModelProviderFactory) {
            ownerDelegate
        } else {
            null
        }
        if (owner != null) {
            val result = owner.defaultViewModelProviderFactory
            if (result != null) {
                return result
            }
        }
        // The captured fragment's default factory is used both when the owner lacks that interface
        // and when its factory is null.
        return this@ViewModelsLambda5.thisViewModels.defaultViewModelProviderFactory
    }
}

/*
 * Chooses a ViewModelProvider.Factory by reading the lazy owner, which resolves it at this point.
 * It returns the owner's default factory when the owner implements
 * HasDefaultViewModelProviderFactory.
 */
package com.telroto.route_led.feature.navigation.ui.fragments.map_routes

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class ViewModelsLambda10(
    private val thisViewModels: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {

    public override fun invoke(): ViewModelProvider.Factory {
        val ownerDelegate = this@ViewModelsLambda10.ownerDelegate.value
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
        // This fallback to the fragment's default factory is reached when the owner lacks that
        // interface or its factory is null.
        return this@ViewModelsLambda10.thisViewModels.defaultViewModelProviderFactory
    }
}

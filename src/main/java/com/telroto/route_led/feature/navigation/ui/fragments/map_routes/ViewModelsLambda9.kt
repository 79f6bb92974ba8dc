/*
 * Selects CreationExtras in a fixed order. A non-null result from the optional extras producer
 * wins; otherwise the owner's default extras are used.
 */
package com.telroto.route_led.feature.navigation.ui.fragments.map_routes

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class ViewModelsLambda9(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Lambda<CreationExtras>(0), () -> CreationExtras {

    public override fun invoke(): CreationExtras {
        val result = this@ViewModelsLambda9.extrasProducer?.invoke()
        if (result != null) {
            return result
        }
        val ownerDelegate = this@ViewModelsLambda9.ownerDelegate.value
        val owner = if (ownerDelegate is HasDefaultViewModelProviderFactory) {
            ownerDelegate
        } else {
            null
        }
        // Owners that do not implement HasDefaultViewModelProviderFactory receive
        // CreationExtras.Empty, so callers always get a non-null value.
        return if (owner != null) {
            owner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}

/*
 * Picks CreationExtras with a fixed priority: first the extras producer's result when the producer
 * exists and returns non-null, then the owner's default extras.
 */
package com.telroto.route_led.feature.navigation.ui.fragments.map_routes

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class ViewModelsLambda4(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Lambda<CreationExtras>(0), () -> CreationExtras {

    public override fun invoke(): CreationExtras {
        val result = this@ViewModelsLambda4.extrasProducer?.invoke()
        if (result != null) {
            return result
        }
        val ownerDelegate = this@ViewModelsLambda4.ownerDelegate.value
        val owner = if (ownerDelegate is HasDefaultViewModelProviderFactory) {
            ownerDelegate
        } else {
            null
        }
        // An owner without HasDefaultViewModelProviderFactory gets CreationExtras.Empty, so the
        // result is never null.
        return if (owner != null) {
            owner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}

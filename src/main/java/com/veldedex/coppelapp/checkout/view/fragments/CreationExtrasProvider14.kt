/*
 * Supplies the CreationExtras for creating a ViewModel, using whatever the optional extrasProducer
 * returns and otherwise asking the lazily resolved owner.
 */
package com.veldedex.coppelapp.checkout.view.fragments

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider14(
    private val extrasProducer: (() -> Any?)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {

    // Explicit extras first, then the owner's defaults, then empty extras
    override fun invoke(): CreationExtras {
        // A missing producer, or one that returns null, falls through to the owner; a non-null
        // result that is not CreationExtras makes the cast throw.
        return (extrasProducer?.invoke() as CreationExtras?)
            ?: ownerDelegate.value.let { owner ->
                if (owner is HasDefaultViewModelProviderFactory) {
                    owner.defaultViewModelCreationExtras
                } else {
                    CreationExtras.Empty
                }
            }
    }
}

/*
 * Supplies the CreationExtras used to build a ViewModel. A caller-given producer takes priority.
 * Otherwise the extras come from the lazily resolved store owner, or empty extras when that owner
 * offers no defaults.
 */
package com.veldedex.coppelapp.checkout.view.fragments

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasGetter14(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Only a null producer falls through, and only then is ownerDelegate read, so the owner is
        // not resolved when a producer exists.
        extrasProducer?.invoke()?.let { return it }
        val default: CreationExtras
        val owner = ownerDelegate.value
        default = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
        return default
    }
}

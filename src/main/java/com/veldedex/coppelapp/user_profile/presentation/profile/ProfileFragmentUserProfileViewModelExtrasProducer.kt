/*
 * Supplies the CreationExtras used to create a view model, as a function object that the caller
 * invokes when needed.
 */
package com.veldedex.coppelapp.user_profile.presentation.profile

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * The right side of ?: runs only when extrasProducer is null, so only then is ownerDelegate.value
 * read.
 */
@Suppress("unchecked_cast") class ProfileFragmentUserProfileViewModelExtrasProducer(private val extrasProducer: (() -> CreationExtras)?, private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Function0<CreationExtras> {
    /**
     * An owner without HasDefaultViewModelProviderFactory yields CreationExtras.Empty instead of
     * failing the as? cast.
     */
    override fun invoke(): CreationExtras {
        // Order matters: extrasProducer wins if given, then the owner's default extras, else
        // CreationExtras.Empty.
        return extrasProducer?.invoke() ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}

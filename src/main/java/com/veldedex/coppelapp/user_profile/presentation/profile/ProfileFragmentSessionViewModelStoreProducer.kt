/*
 * Returns the ViewModelStore of the lazily resolved owner; only the first invoke triggers
 * resolution, since Lazy caches the owner.
 */
package com.veldedex.coppelapp.user_profile.presentation.profile

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

@Suppress("unchecked_cast") class ProfileFragmentSessionViewModelStoreProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {
    override fun invoke() = ownerDelegate.value.viewModelStore
}

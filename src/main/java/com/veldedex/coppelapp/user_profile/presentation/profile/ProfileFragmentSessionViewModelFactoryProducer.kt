/*
 * Supplies the ViewModelProvider.Factory for this fragment-scoped ViewModel, taking the lazily
 * resolved owner's default factory when one exists.
 */
package com.veldedex.coppelapp.user_profile.presentation.profile

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

@Suppress("unchecked_cast") class ProfileFragmentSessionViewModelFactoryProducer(private val fragment: Fragment, private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Function0<ViewModelProvider.Factory> {
    /**
     * An owner that is not a HasDefaultViewModelProviderFactory makes the safe cast yield null, so
     * the fragment's default factory is used instead.
     */
    override fun invoke() =  (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
}

/*
 * Chooses the ViewModelProvider.Factory for a ViewModel. It prefers the default factory of the
 * lazily resolved owner and falls back to the given fragment's default factory.
 */
package com.veldedex.coppelapp.checkout.view.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ProviderFactoryGetter15(
    private val fragment: Fragment, private val ownerDelegate: Lazy<ViewModelStoreOwner>
): () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerDelegate.value
        // Resolving ownerDelegate here, on invocation, defers owner lookup until the factory is
        // actually requested.
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}

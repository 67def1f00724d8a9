/*
 * Supplies the ViewModelProvider.Factory used to build a view model.
 */
package com.veldedex.coppelapp.search.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryProducer<F : Fragment>(
	private val fragment: F,
	private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
	/**
	 * Resolves the lazy owner first; if it has no default factory, the fragment's own default
	 * factory is used instead.
	 */
	override fun invoke(): ViewModelProvider.Factory =
		ownerDelegate.value.let { viewModelStoreOwner ->
		(viewModelStoreOwner as? HasDefaultViewModelProviderFactory)
			?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
	}
}

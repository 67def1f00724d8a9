/*
 * Supplies CreationExtras for view model creation.
 */
package com.veldedex.coppelapp.search.view

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasProducer(
	private val extrasProducer: (() -> CreationExtras?)?,
	private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
	/**
	 * If the producer is null or yields null, uses the owner's default extras, or
	 * CreationExtras.Empty when the owner has no default factory.
	 */
	override fun invoke(): CreationExtras = extrasProducer?.let { it() } ?: ownerDelegate.value.let { owner ->
			(owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
				?: CreationExtras.Empty
		}
}

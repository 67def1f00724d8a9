/*
 * Wraps an owner-producing lambda; each call invokes it again and returns its result.
 */
package com.veldedex.coppelapp.search.view

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProducer(
	private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
	override fun invoke(): ViewModelStoreOwner = ownerProducer()
}

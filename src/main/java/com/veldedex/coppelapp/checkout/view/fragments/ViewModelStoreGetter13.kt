/*
 * Returns the lazily resolved owner's ViewModelStore, resolving that owner at first invocation
 * rather than at construction.
 */
package com.veldedex.coppelapp.checkout.view.fragments

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreGetter13(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}

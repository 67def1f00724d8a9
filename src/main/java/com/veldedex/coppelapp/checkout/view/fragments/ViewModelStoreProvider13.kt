/*
 * Returns the ViewModelStore of the owner held by ownerDelegate, whose lazy lookup runs on the
 * first invoke.
 */
package com.veldedex.coppelapp.checkout.view.fragments

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider13(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}

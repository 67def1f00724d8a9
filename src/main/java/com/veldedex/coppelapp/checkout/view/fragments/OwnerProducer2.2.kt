package com.veldedex.coppelapp.checkout.view.fragments

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Calls the producer on every invoke, so nothing is cached here.
 */
class OwnerProducer2(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}

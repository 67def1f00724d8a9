/*
 * Casts whatever ownerProducer returns to ViewModelStoreOwner; a null or non-owner result makes
 * the cast throw at invoke time.
 */
package com.veldedex.coppelapp.checkout.view.fragments

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProducer12(private val ownerProducer: () -> Any?) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke() as ViewModelStoreOwner
    }
}

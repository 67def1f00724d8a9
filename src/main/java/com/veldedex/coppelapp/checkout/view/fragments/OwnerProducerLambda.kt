/*
 * Forwards each call to the wrapped ownerProducer, so the ViewModelStoreOwner is looked up again
 * on every invoke and never cached here.
 */
package com.veldedex.coppelapp.checkout.view.fragments

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class OwnerProducerLambda(private val ownerProducer:Function0<ViewModelStoreOwner>):Lambda<ViewModelStoreOwner>(0), Function0<ViewModelStoreOwner>{
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }

}

/*
 * Returns the ViewModelStore of the owner held in a Lazy. The owner is resolved on the first call,
 * and its store is read again on each call.
 */
package com.veldedex.coppelapp.checkout.view.fragments

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import kotlin.jvm.internal.Lambda
import kotlin.jvm.functions.Function0

class ViewModelStoreLambda(private val ownerDelegate:Lazy<ViewModelStoreOwner>):Lambda<ViewModelStore>(0),Function0<ViewModelStore>{

    override fun invoke(): ViewModelStore {
        val store = ownerDelegate.value.viewModelStore
        return store
    }

}

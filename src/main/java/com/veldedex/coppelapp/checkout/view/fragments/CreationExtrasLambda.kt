/*
 * Supplies the CreationExtras for building a ViewModel. An explicit producer comes first, then the
 * lazily resolved owner's default extras, and otherwise an empty set.
 */
package com.veldedex.coppelapp.checkout.view.fragments

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class CreationExtrasLambda(private val extrasProducer: (() -> CreationExtras)?,private val ownerDelegate:Lazy<ViewModelStoreOwner>):Lambda<CreationExtras>(0),Function0<CreationExtras>{

    override fun invoke(): CreationExtras {
        // The producer returns a non-null value, so the fallback runs only when extrasProducer
        // itself is null. Passing a producer therefore keeps the owner Lazy from being resolved.
        val extras = extrasProducer?.invoke()
            ?: if (ownerDelegate.value is HasDefaultViewModelProviderFactory) {
                (ownerDelegate.value as HasDefaultViewModelProviderFactory).defaultViewModelCreationExtras
            } else {
                // An owner that does not implement HasDefaultViewModelProviderFactory contributes
                // no extras.
                CreationExtras.Empty
            }
        return extras
    }
}

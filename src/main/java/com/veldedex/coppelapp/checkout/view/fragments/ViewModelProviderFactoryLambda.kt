/*
 * Picks the ViewModelProvider.Factory for a lazily resolved owner. The owner's own default factory
 * is used when it has one, and otherwise the given fragment's default factory.
 */
package com.veldedex.coppelapp.checkout.view.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ViewModelProviderFactoryLambda(private val fragment:Fragment, private val ownerDelegate:Lazy<ViewModelStoreOwner>):Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory>{

    override fun invoke(): ViewModelProvider.Factory {
        // Reading ownerDelegate.value resolves the Lazy on first use, and later reads return that
        // same owner.
        val factory = if (ownerDelegate.value is HasDefaultViewModelProviderFactory) {
            (ownerDelegate.value as HasDefaultViewModelProviderFactory).defaultViewModelProviderFactory
        } else {
            fragment.defaultViewModelProviderFactory
        }
        return factory
    }
}

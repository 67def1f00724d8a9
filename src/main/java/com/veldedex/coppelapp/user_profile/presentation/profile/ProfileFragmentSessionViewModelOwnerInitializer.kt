/*
 * Wraps an owner-producing lambda as Function0; each invoke runs the lambda again and returns its
 * result unchanged.
 */
package com.veldedex.coppelapp.user_profile.presentation.profile

import androidx.lifecycle.ViewModelStoreOwner

@Suppress("unchecked_cast") class ProfileFragmentSessionViewModelOwnerInitializer(private val ownerProducer: () -> ViewModelStoreOwner) : Function0<ViewModelStoreOwner> {
    override fun invoke() = ownerProducer()
}

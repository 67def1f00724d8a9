/*
 * Returns the fragment passed in at construction, letting that fragment act as
 * ViewModelStoreOwner.
 */
package com.veldedex.coppelapp.user_profile.presentation.profile

import androidx.fragment.app.Fragment

@Suppress("unchecked_cast") class ProfileFragmentUserProfileViewModelOwnerProducer(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke() = fragment
}

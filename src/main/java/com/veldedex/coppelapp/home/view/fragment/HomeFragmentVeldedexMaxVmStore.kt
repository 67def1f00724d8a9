/*
 * Supplies the host activity's ViewModelStore for activity-scoped view models, and throws when the
 * fragment is not attached to an activity.
 */
package com.veldedex.coppelapp.home.view.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class HomeFragmentVeldedexMaxVmStore(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}

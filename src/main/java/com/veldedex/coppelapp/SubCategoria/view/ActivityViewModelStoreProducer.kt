/*
 * Returns the host activity's ViewModelStore on each call, so ViewModels created through it live
 * at activity scope.
 */
package com.veldedex.coppelapp.SubCategoria.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer(private val fragment: Fragment) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}

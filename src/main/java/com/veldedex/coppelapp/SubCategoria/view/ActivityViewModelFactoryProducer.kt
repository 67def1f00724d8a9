/*
 * Returns the ViewModel factory of the fragment's host activity on each call; requireActivity
 * throws when the fragment is detached.
 */
package com.veldedex.coppelapp.SubCategoria.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProducer(private val fragment: Fragment) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}

/*
 * Returns the hosting activity's default ViewModelProvider.Factory, so ViewModels are built the
 * activity's way; requireActivity throws when the fragment is detached.
 */
package com.veldedex.coppelapp.home.view.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class HomeFragmentLoanModalVmFactory(private val fragment: Fragment) : Lambda<ViewModelProvider.Factory>(0),
    Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}

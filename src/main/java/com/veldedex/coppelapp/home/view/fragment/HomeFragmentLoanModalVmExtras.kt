/*
 * Supplies ViewModel creation extras for the activity scope: the caller's producer result when
 * given, otherwise the hosting activity's default extras; requireActivity throws if the fragment
 * is detached.
 */
package com.veldedex.coppelapp.home.view.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class HomeFragmentLoanModalVmExtras(
    private val extrasProducer: Function0<CreationExtras>?,
    private val fragment: Fragment,
) : Lambda<CreationExtras>(0), Function0<CreationExtras> {

    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke()
            ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}

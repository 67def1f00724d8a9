/*
 * Returns the same fragment it was built with every time it is invoked.
 */
package com.veldedex.coppelapp.checkout.view.fragments

import androidx.fragment.app.Fragment

class FragmentProducer1(private val thisViewModels: Fragment) : () -> Fragment {

    override fun invoke(): Fragment {
        return thisViewModels
    }
}

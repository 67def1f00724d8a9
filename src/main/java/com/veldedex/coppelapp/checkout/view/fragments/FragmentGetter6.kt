/*
 * Wraps one fixed Fragment as a function returning it on every call.
 */
package com.veldedex.coppelapp.checkout.view.fragments

import androidx.fragment.app.Fragment

class FragmentGetter6(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}

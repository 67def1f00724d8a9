/*
 * Wraps a fixed fragment as a zero-argument function that returns that same instance on every
 * call.
 */
package com.veldedex.coppelapp.checkout.view.fragments

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class FragmentOwnerLambda(private val fragment: Fragment):Lambda<Fragment>(0),Function0<Fragment>{

    override fun invoke(): Fragment {
        return fragment
    }


}

/*
 * Function object that always returns the fragment given at construction.
 */
package com.veldedex.coppelapp.search.view

import androidx.fragment.app.Fragment

class FragmentProducer<F : Fragment>(
	private val fragment: F
) : () -> Fragment {
	override fun invoke(): F = fragment
}

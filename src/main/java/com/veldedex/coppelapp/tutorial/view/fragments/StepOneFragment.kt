/*
 * Shows the first tutorial page from a fixed layout, and newInstance sets no arguments bundle.
 */
package com.veldedex.coppelapp.tutorial.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.veldedex.coppelapp.R

class StepOneFragment : Fragment() {

    companion object {
        fun newInstance(): StepOneFragment {
            return StepOneFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The host attaches the returned view itself, so the view must not already have the
        // container as its parent.
        return inflater.inflate(R.layout.tutorial_fragment_uno, container, false)
    }
}

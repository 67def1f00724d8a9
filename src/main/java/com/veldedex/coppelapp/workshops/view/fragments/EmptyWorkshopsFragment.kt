/*
 * Hosts the layout shown when a workshop search has no results. The view binding exists only while
 * the fragment's view does.
 */
package com.veldedex.coppelapp.workshops.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.binding.WorkshopsEmptyBinding

class EmptyWorkshopsFragment: Fragment() {
    private var _binding: WorkshopsEmptyBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because the backing field is null
     * then.
     */
    val binding: WorkshopsEmptyBinding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = WorkshopsEmptyBinding.inflate(inflater,container,false)
        return binding.root
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the destroyed view be garbage collected while the fragment
        // instance lives on.
        _binding = null
    }

}

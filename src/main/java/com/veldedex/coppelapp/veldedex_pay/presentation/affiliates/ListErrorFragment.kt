/*
 * Shows a static affiliate error layout with no behaviour of its own. The binding is filled in
 * onCreateView and is not read anywhere else.
 */
package com.veldedex.coppelapp.veldedex_pay.presentation.affiliates

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import app.ui.binding.AffiliateErrorBinding

class ListErrorFragment : Fragment() {

    private lateinit var binding: AffiliateErrorBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passing false keeps the view out of the container, because the fragment framework
        // attaches the returned root itself.
        binding = AffiliateErrorBinding.inflate(inflater, container, false)
        return binding.root
    }
}

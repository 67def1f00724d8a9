/*
 * Fragment whose view is the root of an inflated PaymentMainBinding. onCreateView delegates to
 * initViewBinding, which stores the binding in a field before returning its root.
 */
package com.veldedex.coppelapp.features.payment.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.binding.PaymentMainBinding

class PaymentMainFragment : Fragment() {

    /**
     * Assigned only in initViewBinding, so reading it before onCreateView runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: PaymentMainBinding

    private fun initViewBinding(inflater: LayoutInflater, group: ViewGroup?): View {
        // Passes false for attaching because the fragment framework adds the returned view to the
        // container itself.
        binding = PaymentMainBinding.inflate(
            inflater,
            group,
            false
        )
        return binding.root
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = initViewBinding(inflater, container)
}

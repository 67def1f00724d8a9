/*
 * Shows the agreement error screen. onCreateView inflates AgreementErrorBinding and stores it,
 * then onViewCreated wires the home button, which opens the home screen through IntentUtils using
 * the root view's context.
 */
package com.veldedex.coppelapp.features.payment.presentation.agreement.error

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.binding.AgreementErrorBinding
import com.veldedex.coppelapp.commons.IntentUtils

class ErrorFragment : Fragment() {
    private lateinit var binding: AgreementErrorBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = initViewBinding(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initListeners()
    }

    //configBinding
    private fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = AgreementErrorBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * binding is assigned in onCreateView, and onViewCreated runs after it, so the lateinit field
     * is always set before this listener reads it.
     */
    private fun initListeners() {
        binding.buttonHome.setOnClickListener { IntentUtils.intentToHome(binding.root.context) }
    }
}

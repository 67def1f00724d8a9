/*
 * Shows the agreement invitation screen and, when its button is tapped, records analytics and
 * opens the agreements information screen. onCreateView inflates the binding, and onViewCreated
 * then attaches the click listener, so the binding is set before any listener uses it. A tap logs
 * the click event first, then the info-screen view event, then launches the intent.
 */
package com.veldedex.coppelapp.features.payment.presentation.agreement.invitation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

import com.veldedex.coppelapp.features.payment.presentation.PaymentViewModel
import com.veldedex.coppelapp.features.payment.presentation.intentToAgreementsInfo

import dagger.hilt.android.AndroidEntryPoint

import app.ui.binding.CreditAgreementBinding

@AndroidEntryPoint
class InvitationFragment : Hilt_InvitationFragment() {
    /**
     * Scoped to this fragment, so it is not the instance shared with the activity as on the
     * landing screen.
     */
    private val paymentViewModel: PaymentViewModel by viewModels()

    private lateinit var binding : CreditAgreementBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        return initViewBinding(inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListeners()
    }

    private fun goToAgreementsLandingPage(){
        paymentViewModel.paymentAnalyticsEvents.infoScreenViewAnalytics()
        // The root view's context is what launches the agreements info screen.
        binding.root.context.let{
            intentToAgreementsInfo(it)
        }
    }

    private fun initListeners(){
        binding.agreementButton.setOnClickListener {
            sendButtonClickToFirebase()
            goToAgreementsLandingPage()
        }
    }

    private fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): View{
        binding = CreditAgreementBinding.inflate(inflater,container,false)
        return binding.root
    }

    private fun sendButtonClickToFirebase(){
        paymentViewModel.paymentAnalyticsEvents.invitationEventAnalytics("/convenio-pago/conocer-convenio")
    }
}

/*
 * Hosts the agreement landing screen: it logs entry analytics, offers a call link and, on the
 * agreement button, asks the shared view model whether the customer is a candidate. The answer
 * arrives through the candidate state LiveData, observed for the view's lifetime, and picks one of
 * three destinations. A present candidate leads to credit available or account details depending
 * on its id. A missing candidate with a non-blank error leads to the error screen.
 */
package com.veldedex.coppelapp.features.payment.presentation.agreement.landing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController

import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.commons.IntentUtils
import com.veldedex.coppelapp.features.payment.data.remote.request.AgreementCandidateRequest
import com.veldedex.coppelapp.features.payment.domain.model.AgreementCandidate
import com.veldedex.coppelapp.features.payment.presentation.PaymentViewModel

import dagger.hilt.android.AndroidEntryPoint

import app.ui.binding.AgreementInfoBinding

@AndroidEntryPoint
class LandingFragment : Hilt_LandingFragment() {
    /**
     * Shared with the host activity, so the candidate state and analytics object are the same
     * instances that other fragments of that activity see.
     */
    private val paymentViewModel: PaymentViewModel by activityViewModels()

    private lateinit var binding: AgreementInfoBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return initViewBinding(inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        paymentViewModel.paymentAnalyticsEvents.infoScreenViewAnalytics()
        paymentViewModel.paymentAnalyticsEvents.agreementEnterAnalytics("/convenio-pago")
        initListeners()
    }

    private fun callUsPhoneCall() {
        paymentViewModel.paymentAnalyticsEvents.interactionEventAnalytics("/convenio-pago", "Llamanos")
        binding.root.context.let{
            IntentUtils.intentCall(it, "800 555 0100")
        }
    }

    private fun getIsCandidate() {
        val request = AgreementCandidateRequest()
        // The request is sent before observing, and its result comes back through
        // getCandidateState.
        paymentViewModel.getAgreementCandidate(request)

        val getCandidateState = paymentViewModel.getCandidateState
        // Clearing earlier observers keeps repeated taps from stacking handlers that would each
        // trigger navigation.
        getCandidateState.removeObservers(viewLifecycleOwner)
        getCandidateState.observe(viewLifecycleOwner){
            validateCandidateState(it)
        }
    }

    private fun goToAccountDetailsFragment(){
        findNavController().navigate(R.id.action_agreementInfoFragment_to_agreementAccountDetailsFragment)
    }

    private fun goToCreditAvailableFragment(){
        findNavController().navigate(R.id.action_agreementInfoFragment_to_areementCreditAvailableFragment)
    }

    private fun goToErrorAgreementFragment(){
        findNavController().navigate(R.id.action_agreementInfoFragment_to_areementErrorFragment)
    }

    private fun initListeners() {
        binding.textCallus.setOnClickListener {
            callUsPhoneCall()
        }

        binding.doAgreementButton.setOnClickListener {
            makeAgreementEvent()
        }
    }

    private fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = AgreementInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The candidate lookup starts before the interaction analytics event is logged.
     */
    private fun makeAgreementEvent(){
        getIsCandidate()
        paymentViewModel.paymentAnalyticsEvents.interactionEventAnalytics("/convenio-pago", "Hacer un convenio")
    }
    /**
     * A blank id, such as "" or "   ", sends the user to credit available, and any other id goes
     * to account details.
     */
    private fun validateCandidate(candidate: AgreementCandidate){
        if(candidate.id.isBlank())
            goToCreditAvailableFragment()
        else
            goToAccountDetailsFragment()
    }
    /**
     * The error branch runs only when candidate is null. For example, a loading state with a null
     * candidate and an empty error navigates nowhere.
     */
    private fun validateCandidateState(state: CandidateState){
        state.candidate?.let { candidate -> validateCandidate(candidate) }
            ?: validateErrors(state.error)
    }

    /**
     * A blank error means no failure has been reported, so the screen stays put.
     */
    private fun validateErrors(error: String) {
        if (error.isNotBlank()) goToErrorAgreementFragment()
    }
}

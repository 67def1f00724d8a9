/*
 * Shows the payment error screen and switches it to a loan offer layout when stored preferences
 * and the shared PaymentViewModel allow it. Pressing the request-loan button starts loan analytics
 * tagging through LoanModalViewModel and then opens LendsOnClickActivity. Both view models are
 * scoped to the activity, so their state is shared with other fragments of the same activity. The
 * analytics observer removes itself after its first success or error, so each press tags at most
 * one result.
 */
package com.veldedex.coppelapp.features.payment.presentation.error

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.commons.Result
import com.veldedex.coppelapp.commons.observeAnswer
import com.veldedex.coppelapp.features.payment.presentation.PaymentViewModel
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.home.model.LoanModal
import com.veldedex.coppelapp.home.viewmodel.LoanModalViewModel
import com.veldedex.coppelapp.lends.view.LendsOnClickActivity
import app.ui.binding.ErrorPaymentBinding

class ErrorPaymentFragment : Hilt_ErrorPaymentFragment() {

    /**
     * Set in onCreateView through initViewBinding; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ErrorPaymentBinding

    private val loanModalViewModel by activityViewModels<LoanModalViewModel>()
    private val paymentViewModel by activityViewModels<PaymentViewModel>()

    private fun hideRaiseLoanOnPayments() {
        binding.currentLayout.visibility = View.VISIBLE
        binding.raiseLoanOnPaymentsLayout.visibility = View.GONE
    }

    private fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = ErrorPaymentBinding.inflate(inflater, container, false)

        return binding.root
    }

    /**
     * Builds the analytics bundle from stored location names and the loan fields of the result.
     * Any "+" in the stored names becomes a space, so "Nuevo+Leon" is sent as "Nuevo Leon". A
     * missing preference falls back to an empty string.
     */
    private fun sendShowLoansModalTag(interactionName: String, userLoanModalMessage: LoanModal) {
        val eventBundle = Bundle().apply {
            putString("nav_ruta", "/abonos")
            putString("nav_tipoevento", "i")
            putString("estado_nombre", Helpers.getPrefe("nom_estado", "").replace("+", " "))
            putString("ciudad_nombre", Helpers.getPrefe("nom_ciudad", "").replace("+", " "))
            putString("prestamo_id", userLoanModalMessage.loanId)
            putString("prestamo_monto", userLoanModalMessage.loanMaxLoanAmount)
            putString("prestamo_intereses", userLoanModalMessage.loanMaxInterest)
            putString("prestamo_total_pago", userLoanModalMessage.loanMaxBalance)
            putString("prestamo_plazos", userLoanModalMessage.loanMaxTerm)
            putString("cliente_numero", userLoanModalMessage.loanClientId)
            putString("interaccion_nombre", interactionName)
        }

        paymentViewModel.paymentAnalyticsEvents.paymentAnalytics(eventBundle, "abonos")
    }

    private fun showRaiseLoanOnPayments() {
        binding.currentLayout.visibility = View.GONE
        binding.raiseLoanOnPaymentsLayout.visibility = View.VISIBLE
    }

    private fun tagClickLoanButton() {
        // observeAnswer receives a fetch call alongside the result handler; Loading results are
        // ignored and the observer stays attached until a terminal result arrives.
        loanModalViewModel.userLoanModalMessage.observeAnswer(viewLifecycleOwner,
            { loanModalViewModel.fetchUserLoanModalMessages() }) { result ->
            when (result) {
                is Result.Success -> {
                    // Removing every observer this view lifecycle owns on the LiveData stops later
                    // emissions from sending the tag again.
                    loanModalViewModel.userLoanModalMessage.removeObservers(viewLifecycleOwner)
                    sendShowLoansModalTag(getString(R.string.click_abonos_loan), result.data)
                }
                is Result.Error -> {
                    loanModalViewModel.userLoanModalMessage.removeObservers(viewLifecycleOwner)
                    // Clearing the flag makes the next validateLayout fall back to the plain error
                    // layout.
                    Helpers.setPrefeBool("loanAvailable", false)
                }
                is Result.Loading -> {
                }
            }
        }
    }

    private fun validateLayout() {
        val isPunctual = Helpers.getPrefeBool("isClientPunctualityA", false)
        val raiseLoanOnPayments = paymentViewModel.raiseLoanOnPayments.value
        val isLoanAvailable = Helpers.getPrefeBool("loanAvailable", false)

        // All three conditions must hold. For example, punctual true with "1" but loanAvailable
        // false shows the plain layout. A null raiseLoanOnPayments value also fails the "1" check.
        if (isPunctual && raiseLoanOnPayments == "1" && isLoanAvailable) {
            showRaiseLoanOnPayments()
        } else {
            hideRaiseLoanOnPayments()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return initViewBinding(inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        validateLayout()

        binding.requestLoanButton.setOnClickListener {
            // The tagging is registered before the activity is launched; the tag itself is sent
            // only when the loan message result arrives.
            tagClickLoanButton()
            val intentLends = Intent(requireContext(), LendsOnClickActivity::class.java)
            // With CLEAR_TOP, if LendsOnClickActivity already runs in the target task, the
            // activities above it are finished instead of a new copy being stacked.
            intentLends.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intentLends.putExtra("lend", "")
            startActivity(intentLends)
        }
    }
}

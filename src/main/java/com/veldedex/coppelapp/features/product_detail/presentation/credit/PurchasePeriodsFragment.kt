/*
 * Displays a credit quote's purchase terms, or a warning in their place. newInstance stores the
 * quote, and onViewCreated runs setInitialPaymentData, which may show the customer's initial
 * payment and then picks one of three outcomes: a client-Z message, an overdue-balance message
 * with the debt amount, or the term list in a vertical RecyclerView. Part numbers containing "IR"
 * change the heading and show an outstanding-balance legend.
 */
package com.veldedex.coppelapp.features.product_detail.presentation.credit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.extension.StringExtension
import com.veldedex.coppelapp.features.product_detail.data.remote.response.credit_quote_dto.PurchasePeriod
import com.veldedex.coppelapp.features.product_detail.domain.model.CreditQuote

import dagger.hilt.android.AndroidEntryPoint

import app.ui.binding.PurchasePeriodBinding

@AndroidEntryPoint(Fragment::class)
class PurchasePeriodsFragment : Hilt_PurchasePeriodsFragment() {

    private lateinit var binding: PurchasePeriodBinding

    /**
     * Set only by newInstance; the view setup reads it, so the fragment must be built that way or
     * access throws UninitializedPropertyAccessException.
     */
    private lateinit var creditQuote: CreditQuote

    companion object {
        fun newInstance(creditQuote: CreditQuote) = PurchasePeriodsFragment().apply {
            this.creditQuote = creditQuote
        }
    }

    private fun initBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = PurchasePeriodBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun initPurchaseTermRecycler(purchaseTermItemList: List<PurchasePeriod>) = with(binding.purchaseTermRecycler) {
        adapter = PurchasePeriodsAdapter(purchaseTermItemList)
        layoutManager = LinearLayoutManager(requireActivity(), (LinearLayoutManager.VERTICAL), false)
        // Disables nested scrolling, so the list does not take part in nested scrolling with an
        // enclosing scrolling parent.
        isNestedScrollingEnabled = false
    }

    private fun setCustomerInitialPayment() {
        binding.calculatedPaymentText.text = getString(
            R.string.credit_deadline_calculated,
            StringExtension.toDecimalNumberParser(creditQuote.customerInitialPayment)
        )
        binding.calculatedPaymentText.run {
            visibility = View.VISIBLE
        }
    }

    private fun setInitialPaymentData() {
        creditQuote.run {
            // For "IR" parts this heading stays unless a warning or an empty term list later
            // replaces it.
            if (productSku.partNumber.contains("IR")) {
                binding.deadlinesAvailableText.text = getString(R.string.credit_deadline_available)
                binding.outstandingBalanceLegend.visibility = View.VISIBLE
            }
            if (customerInitialPayment.isNotEmpty()) {
                setCustomerInitialPayment()
            }
            // Client Z takes precedence: with isClientZ true and hasAnOverdueBalance "true", only
            // the client-Z message shows, and the overdue check matches only the exact string
            // "true".
            if (isClientZ) {
                setWarningMessage(true)
            } else if (hasAnOverdueBalance == "true") {
                setWarningMessage(false)
            } else {
                setTermsInitPayment(creditQuote)
            }
        }
    }

    private fun setTermsInitPayment(creditQuote: CreditQuote) = with(creditQuote) {
        // With no terms, the recycler is never given an adapter.
        if (termList.isEmpty()) {
            binding.deadlinesAvailableText.text = getString(R.string.credit_deadlines_no_available)
        } else {
            initPurchaseTermRecycler(termList)
            if (!productSku.partNumber.contains("IR")) {
                binding.deadlinesAvailableText.text = getString(R.string.credit_deadlines_available)
            }
        }
    }

    private fun setWarningMessage(isClientZ: Boolean) {
        if (isClientZ) {
            binding.message.text = getString(R.string.credit_message_client_z)
            binding.titleMessage.visibility = View.GONE
        } else {
            binding.message.text =
                getString(
                    R.string.credit_message_pending_balance,
                    StringExtension.toDecimalNumberParser(creditQuote.debtAmount)
                )
            // These padding values are raw pixels, not dp.
            binding.message.setPadding(16, 8, 8, 8)
        }
        binding.messageContent.visibility = View.VISIBLE
        // Overwrites any heading set for "IR" parts, since no terms are listed while a warning
        // shows.
        binding.deadlinesAvailableText.text = getString(R.string.credit_deadlines_no_available)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = initBinding(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView, so binding is initialized before setInitialPaymentData uses it.
        setInitialPaymentData()
    }

}

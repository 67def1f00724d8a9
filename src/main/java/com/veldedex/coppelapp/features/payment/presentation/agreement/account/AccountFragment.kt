/*
 * Fills a layout with one agreement's date, amount and remaining period, adds a greeting once the
 * profile arrives, and opens the payment flow on a button tap. onCreateView creates the binding,
 * then onViewCreated fills the fixed fields and wires the button, so both rely on the binding
 * already existing. The greeting is filled in later, when the shared view model's profile LiveData
 * emits. Analytics go through the view model's event helpers: an entry event on every resume and
 * one more before the payment flow opens.
 */
package com.veldedex.coppelapp.features.payment.presentation.agreement.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.commons.IntentUtils
import com.veldedex.coppelapp.commons.setStringWithHtml
import com.veldedex.coppelapp.extension.toCapitalize
import com.veldedex.coppelapp.features.payment.domain.model.ActiveAgreement
import com.veldedex.coppelapp.features.payment.presentation.PaymentViewModel
import com.veldedex.coppelapp.features.payment.presentation.toDateFormatted
import com.veldedex.coppelapp.features.payment.presentation.toMoneyLabel
import app.ui.binding.AgreementAccountBinding

/**
 * Shows one active agreement passed in the constructor and kept in the arguments, so a fragment
 * the system recreates shows it again. The view model is scoped to the host activity, so its
 * profile data and analytics helpers are shared with the activity's other screens.
 */
class AccountFragment() : Hilt_AccountFragment() {

    /**
     * Stores the agreement under the same key the agreement getter reads, so the two keys must
     * change together.
     */
    constructor(agreement: ActiveAgreement) : this() {
        arguments = bundleOf("agreement" to agreement)
    }

    /**
     * Reads the arguments again on each access; requireArguments throws if the fragment was built
     * with only the empty constructor and no arguments.
     */
    private val agreement get() = requireArguments().getSerializable("agreement") as ActiveAgreement
    private lateinit var binding: AgreementAccountBinding

    private val paymentViewModel: PaymentViewModel by activityViewModels()

    /**
     * Requests the profile and updates the reminder whenever a profile arrives. It observes with
     * viewLifecycleOwner, so it must run after onCreateView, as it does from onViewCreated.
     */
    private fun getUserName() = paymentViewModel.apply {
        getProfile()
        getProfileLiveData.observe(viewLifecycleOwner) {
            it.getProfile?.let { profile ->
                setUserName(profile.firstName)
            }
        }
    }

    private fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        val view = AgreementAccountBinding.inflate(inflater, container, false)
        binding = view
        return view.root
    }

    private fun sendEnterAnalytics() {
        // Runs on every onResume, so coming back to this screen logs entry again; the agreement
        // event follows the entry event.
        paymentViewModel.paymentAnalyticsEvents.apply {
            agreementEnterAnalytics.invoke("detalle cuentas").also {
                activeAgreementAnalytics.invoke(
                    agreement,
                    "s"
                )
            }
        }
    }

    private fun sendPayAgreeementAnalytics() =
        paymentViewModel.paymentAnalyticsEvents.activeAgreementAnalytics.invoke(
            agreement,
            "i",
            "Pagar convenio"
        )

    private fun setAgreementInformation() {
        getUserName()
        binding.apply {
            dateValueText.text = agreement.date.toDateFormatted()
            amountValueText.text = agreement.amount.toString().toMoneyLabel()
            setStringWithHtml(
                daysLeftText,
                getString(R.string.agreement_days_left, agreement.period.toString())
            )
        }
    }

    private fun setListeners() = binding.apply {
        payAgreementButton.setOnClickListener {
            sendPayAgreeementAnalytics()
            IntentUtils.intentToPayments(
                binding.root.context,
                bundleOf()
            )
        }
    }

    private fun setUserName(name: String) = with(binding) {
        setStringWithHtml(
            reminderText,
            getString(R.string.pending_agreement, name.toCapitalize())
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = initViewBinding(inflater, container)

    override fun onResume() {
        super.onResume()
        sendEnterAnalytics()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) = super.onViewCreated(view, savedInstanceState).apply {
        setAgreementInformation()
        setListeners()
    }
}

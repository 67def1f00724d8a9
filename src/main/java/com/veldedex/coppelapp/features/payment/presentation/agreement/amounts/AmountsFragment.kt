/*
 * Lists the payments chosen for an agreement, keeps a running agreement total and passes it to the
 * commitment-date screen. The activity-scoped PaymentViewModel supplies both the selected
 * payments, which feed the adapter, and the candidate's full account list, which is used for
 * analytics. The adapter calls back isValidAmounts and updateTotalAgreement to toggle the continue
 * button and rewrite the total. getAccounts must run before setTotalAgreement so the first sum
 * sees the accounts.
 */
package com.veldedex.coppelapp.features.payment.presentation.agreement.amounts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.AccountAmountsBinding
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.commons.safeNavigate
import com.veldedex.coppelapp.commons.setStringWithHtml
import com.veldedex.coppelapp.features.payment.data.remote.response.Payment
import com.veldedex.coppelapp.features.payment.presentation.PaymentViewModel
import com.veldedex.coppelapp.features.payment.presentation.agreement.AdapterItemDecorator

class AmountsFragment : Fragment(), AmountSelectedEvents {

    private lateinit var binding: AccountAmountsBinding

    private lateinit var accounts: ArrayList<Payment>

    private lateinit var allAccounts: ArrayList<Payment>

    private lateinit var accountsAdapter: AmountsAdapter

    /**
     * Last total shown on screen, sent as the agreementTotal navigation argument.
     */
    private var totalAgreement: Long = 0

    /**
     * Sum of losingPayment over every candidate account, not just the listed ones, and only passed
     * to analytics.
     */
    private var pastDueBalanceTotal = 0L

    /**
     * Size of the candidate account list, compared with accounts.size to report whether every
     * account was selected.
     */
    private var totalAccounts = 0

    private val paymentViewModel: PaymentViewModel by activityViewModels()

    private fun continueButtonClick() {
        // The second argument is true only when the listed accounts match the candidate's count,
        // for example 3 of 3.
        paymentViewModel.paymentAnalyticsEvents.selectAccountsAnalytics(
            accounts,
            accounts.size == totalAccounts,
            "/convenio-pago/montos-conveniar",
            true,
            pastDueBalanceTotal,
            allAccounts
        )
        findNavController().safeNavigate(
            R.id.action_agreementAmounts_to_commitmentDate,
            bundleOf(
                "agreementTotal" to totalAgreement,
            )
        )
    }

    private fun getAccounts() {
        // When paymentsToAgreement holds no value, accounts stays uninitialised and no adapter is
        // attached.
        paymentViewModel.paymentsToAgreement.value?.let {
            accounts = it
            setAccountsAdapter(it)
        }
        setAllAccounts()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = initViewBinding(inflater, container)

    private fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): View =
        AccountAmountsBinding.inflate(inflater, container, false).also {
            binding = it
        }.root

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from the next screen logs the screen view again.
        onViewAmountAgreement()
    }

    private fun onViewAmountAgreement() {
        paymentViewModel.paymentAnalyticsEvents.agreementScreenViewAnalytics("montos a conveniar")
        paymentViewModel.paymentAnalyticsEvents.agreementEnterAnalytics("/convenio-pago/montos-conveniar")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getAccounts()
        setListeners()
        setTotalAgreement()
    }

    override fun isValidAmounts(isValid: Boolean) {
        setContinueButtonEnabled(isValid)
    }

    override fun updateTotalAgreement(total: Long) {
        setAgreementTotal(total.toString())
    }

    private fun setAccountsAdapter(accounts: ArrayList<Payment>) {
        // Passing this lets the adapter report validity and total changes back through
        // AmountSelectedEvents.
        accountsAdapter = AmountsAdapter(accounts, this)
        with(binding.accountRecycler) {
            layoutManager = LinearLayoutManager(binding.root.context)
            adapter = accountsAdapter
            addItemDecoration(AdapterItemDecorator())
        }
    }

    private fun setAgreementTotal(total: String) {
        totalAgreement = total.toLong()
        binding.totalAgreementText.setStringWithHtml(getString(R.string.agreement_total_label, total))
    }

    private fun setAllAccounts() {
        paymentViewModel.getCandidateState.value?.candidate?.accounts?.let { allAccounts ->
            this.allAccounts = allAccounts
            totalAccounts = allAccounts.size
            var totalAmount = 0L
            for (account in allAccounts) {
                totalAmount += account.losingPayment
            }
            pastDueBalanceTotal = totalAmount
        }
    }

    private fun setContinueButtonEnabled(isValid: Boolean) {
        // Validity shows or hides the button rather than disabling it, so invalid amounts leave
        // nothing to tap.
        binding.agreementButton.isVisible = isValid
    }

    private fun setListeners() {
        binding.agreementButton.setOnClickListener { continueButtonClick() }
    }

    private fun setTotalAgreement() {
        var total = 0L
        // Guards the case where getAccounts found no payments, in which case the total shows as 0.
        if (::accounts.isInitialized) {
            // For example, losingPayment values 150 and 250 give an initial total of 400 before
            // the adapter reports any edits.
            for (account in accounts) {
                total += account.losingPayment
            }
        }
        setAgreementTotal(total.toString())
    }
}

/*
 * Lists the candidate's accounts from the shared PaymentViewModel so the user can pick which to
 * put into an agreement, then hands the picks to the amounts screen. onViewCreated hides the
 * continue button and reads the candidate state. When that state holds accounts, they are stored
 * and passed to DetailsAdapter, which reports selection changes back through SelectedEvents. The
 * checkbox and button listeners are set only after the adapter exists, since both use it.
 */
package com.veldedex.coppelapp.features.payment.presentation.agreement.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.AccountsAgreementsBinding
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.commons.safeNavigate
import com.veldedex.coppelapp.features.payment.data.remote.response.Payment
import com.veldedex.coppelapp.features.payment.presentation.PaymentViewModel
import com.veldedex.coppelapp.features.payment.presentation.agreement.AdapterItemDecorator
import com.veldedex.coppelapp.features.payment.presentation.agreement.landing.CandidateState
import dagger.hilt.android.AndroidEntryPoint

/**
 * Shows the list of the user's accounts to select for an agreement.
 */
@AndroidEntryPoint
class DetailsFragment : Hilt_DetailsFragment(), SelectedEvents {

    /**
     * Scoped to the activity, so the candidate state and the chosen payments are shared with the
     * other agreement screens.
     */
    private val paymentViewModel: PaymentViewModel by activityViewModels()
    private lateinit var binding: AccountsAgreementsBinding
    private lateinit var accountsAdapter: DetailsAdapter
    private lateinit var accounts: ArrayList<Payment>
    private var allAccountsSelected = false

    /**
     * Keeps only the accounts found in sortedList, in the order of accounts; for example, accounts
     * [A, B, C] and a list of [C, A] give [A, C].
     */
    private fun getAccountsInOrder(sortedList: ArrayList<Payment>): ArrayList<Payment> {
        val finalList = arrayListOf<Payment>()
        accounts.forEach {
            if (sortedList.contains(it))
                finalList.add(it)
        }
        return finalList
    }

    /**
     * If the candidate or its accounts are null, nothing happens and both accounts and the adapter
     * stay uninitialized.
     */
    private fun getCandidateResponse(candidateState: CandidateState) {
        candidateState.candidate?.let { candidate ->
            candidate.accounts?.let {
                accounts = it
                setAccountsAdapter(it)
            }
        }
    }

    private fun getAccounts() {
        // Returns without building the list when no candidate state has been posted yet.
        val candidateState = paymentViewModel.getCandidateState.value ?: return
        getCandidateResponse(candidateState)
    }

    private fun goToAccountAmountsFragment() {
        // Publishes the ordered list for the amounts screen, then navigates with an empty bundle.
        paymentViewModel.paymentsToAgreement.postValue(getAccountsInOrder(accountsAdapter.getAccountsList()))
        findNavController().safeNavigate(
            R.id.action_agreementDetails_to_accountAmmounts,
            bundleOf()
        )
    }

    private fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = AccountsAgreementsBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun setAccountsAdapter(list: ArrayList<Payment>) {
        accountsAdapter = DetailsAdapter(list, this)
        binding.accountRecycler.apply {
            layoutManager = LinearLayoutManager(binding.root.context)
            adapter = accountsAdapter
            addItemDecoration(AdapterItemDecorator())
        }
        // Listeners are attached here, not in onViewCreated, because they use the lateinit
        // accountsAdapter.
        setListeners()
    }

    private fun setContinueButtonEnabled(enabled: Boolean) {
        if (enabled)
            binding.buttonCard.visibility = View.VISIBLE
        else
            binding.buttonCard.visibility = View.GONE
    }

    private fun setListeners() {
        // Sets every row to the checkbox state and redraws the list; the flag is kept for the
        // analytics call.
        binding.selectAccountCheckbox.setOnCheckedChangeListener { _, isChecked ->
            accountsAdapter.setAllAccounts(isChecked)
            accountsAdapter.notifyDataSetChanged()
            allAccountsSelected = isChecked
        }
        binding.agreementButton.setOnClickListener {
            paymentViewModel.paymentAnalyticsEvents.selectAccountsAnalytics(
                accountsAdapter.getAccountsList(),
                allAccountsSelected,
                "/convenio-pago/cuentas-conveniar"
            )
            goToAccountAmountsFragment()
        }
    }

    private fun uncheckCheckbox() {
        binding.selectAccountCheckbox.isChecked = false
    }

    /**
     * Adapter callback: the continue button is visible only while the adapter reports a selection.
     */
    override fun isAccountSelected(selected: Boolean) {
        setContinueButtonEnabled(selected)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        paymentViewModel.paymentAnalyticsEvents.agreementScreenViewAnalytics(
            "cuentas a conveniar"
        )
        return initViewBinding(inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Stays hidden until the adapter reports a selection.
        setContinueButtonEnabled(false)
        getAccounts()
    }

    /**
     * If the checkbox was checked, clearing it fires the listener above, which also clears every
     * row.
     */
    override fun uncheckCheckBox() = uncheckCheckbox()

}

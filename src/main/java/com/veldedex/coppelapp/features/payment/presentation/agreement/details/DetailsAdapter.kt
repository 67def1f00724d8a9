/*
 * Shows one checkable row per payment account and keeps the set of checked accounts for the
 * caller. Checking or unchecking a row adds or removes that account in selectedAccounts, and
 * SelectedEvents is told whether any account is selected. A select-all flag lets setAllAccounts
 * check every account. A single uncheck clears that flag and asks the caller to uncheck its own
 * select-all box. getAccountsList hands out that same list object, so it shows later changes.
 */
package com.veldedex.coppelapp.features.payment.presentation.agreement.details

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LayoutAgreementsAccountsDetailBinding
import com.veldedex.coppelapp.features.payment.data.remote.response.Payment

class DetailsAdapter(
    private val accounts: ArrayList<Payment>,
    private val selectedEvents: SelectedEvents
) : RecyclerView.Adapter<DetailsAdapter.AccountViewHolder>() {
    /**
     * True only after setAllAccounts(true); unselectAllAccounts clears it, and so does removing
     * any single account.
     */
    private var allAccountsSelected: Boolean = false
    /**
     * Holds each account at most once, with membership judged by Payment equality through
     * contains.
     */
    private val selectedAccounts = ArrayList<Payment>()

    override fun getItemCount(): Int = accounts.size

    /**
     * Passing false clears the selection only while the select-all flag is set. If a single row
     * uncheck has already cleared the flag and unchecked the caller's box, the other selections
     * stay.
     */
    fun setAllAccounts(selected: Boolean) {
        if (selected) selectAllAccounts()
        else if (allAccountsSelected) unselectAllAccounts()
    }

    override fun onBindViewHolder(holder: AccountViewHolder, position: Int) {
        val account = accounts[position]
        holder.binding.accountCheckbox.text = account.description
        // "%,d" adds grouping separators, so a balance of 1234567 shows as "$1,234,567" in a
        // locale that groups with commas.
        val dueBalanceAmountText = "$" + String.format("%,d", account.balance)
        val totalAmountText = "$" + String.format("%,d", account.losingPayment)
        holder.binding.totalAmountText.text = dueBalanceAmountText
        holder.binding.dueBalanceAmountText.text = totalAmountText
        // Detach the listener of a recycled row so it does not react to the new checked state
        holder.binding.accountCheckbox.setOnCheckedChangeListener(null)
        // Rows are reused, so the checked state is rebuilt from selectedAccounts for the account
        // being bound.
        holder.binding.accountCheckbox.isChecked = selectedAccounts.contains(account)

        setListeners(holder, account)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountViewHolder {
        val binding = LayoutAgreementsAccountsDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AccountViewHolder(binding)
    }

    class AccountViewHolder(val binding: LayoutAgreementsAccountsDetailBinding): RecyclerView.ViewHolder(binding.root) {}

    private fun setListeners(holder: AccountViewHolder, account: Payment) {
        holder.binding.accountCheckbox.setOnCheckedChangeListener { _, selected ->
            if (selected) addAccountToSelected(account)
            else removeAccountFromSelected(account)
        }
    }

    fun getAccountsList(): ArrayList<Payment> = selectedAccounts

    private fun addAccountToSelected(account: Payment) {
        // The duplicate check keeps select-all from adding an account twice, so
        // isAccountSelected(true) fires once per newly added account.
        if(!selectedAccounts.contains(account)) {
            selectedAccounts.add(account)
            selectedEvents.isAccountSelected(true)
        }
    }

    private fun removeAccountFromSelected(account: Payment) {
        if(selectedAccounts.contains(account)) {
            selectedAccounts.remove(account)

            if(allAccountsSelected) {
                allAccountsSelected = false
                selectedEvents.uncheckCheckBox()
            }

            // False is reported only when the last selected account is removed.
            if(selectedAccounts.isEmpty()) {
                selectedEvents.isAccountSelected(false)
            }
        }
    }

    private fun selectAllAccounts() {
        allAccountsSelected = true
        // Each account goes through addAccountToSelected, so accounts that are already selected
        // are skipped.
        for (account in accounts) addAccountToSelected(account)
    }

    private fun unselectAllAccounts() {
        allAccountsSelected = false
        // The list is cleared in one step without a callback per account, and a single false is
        // sent afterwards.
        selectedAccounts.clear()
        selectedEvents.isAccountSelected(false)
    }
}

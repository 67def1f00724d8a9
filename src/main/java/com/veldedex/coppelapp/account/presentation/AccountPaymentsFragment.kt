/*
 * Shows the payments tab of the movements pager. It inflates its layout, binds the views and fills
 * the period label from the account statement held in an AccountViewModel shared with the
 * activity, then switches to the empty state. initViews must run before the other two steps, which
 * write to the bound views.
 */
package com.veldedex.coppelapp.account.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.veldedex.coppelapp.R
import com.google.android.material.card.MaterialCardView
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AccountPaymentsFragment : Hilt_AccountPaymentsFragment() {

    /**
     * Same activity-scoped instance that the parent movements fragment reads and writes.
     */
    private val accountViewModel: AccountViewModel by activityViewModels()
    private lateinit var paymentsCardView: MaterialCardView
    private lateinit var periodTextView: TextView
    private lateinit var monthlyPaymentText: TextView
    private lateinit var periodText: TextView
    private lateinit var emptyModalContainer: ConstraintLayout
    private lateinit var emptyModalTitleText: TextView
    private lateinit var emptyModalMessageText: TextView
    private lateinit var emptyModalIcon: ImageView
    private lateinit var paymentsRecyclerView: RecyclerView

    companion object {
        fun newInstance(): AccountPaymentsFragment {
            return AccountPaymentsFragment()
        }
    }

    private fun initViews(view: View) {
        paymentsCardView = view.findViewById(R.id.paymentsCardView)
        periodTextView = view.findViewById(R.id.periodTextView)
        monthlyPaymentText = view.findViewById(R.id.monthlyPaymentText)
        periodText = view.findViewById(R.id.periodText)
        emptyModalContainer = view.findViewById(R.id.emptyModalContainer)
        emptyModalTitleText = view.findViewById(R.id.emptyModalTitleText)
        emptyModalMessageText = view.findViewById(R.id.emptyModalMessageText)
        emptyModalIcon = view.findViewById(R.id.emptyModalIcon)
        paymentsRecyclerView = view.findViewById(R.id.paymentsRecyclerView)
    }

    /**
     * With no loaded statement, the period label keeps its text from the layout.
     */
    private fun setupInfo() {
        val accountStatement = accountViewModel.accountStatement.value

        if (accountStatement != null) {
            periodTextView.text = accountStatement.periodDate
        }
    }

    /**
     * Hides the payments card and shows the empty panel with a payments-specific title, message
     * and icon; the strings and drawable come from the activity, so the fragment must be attached.
     */
    private fun showEmptyModal() {
        paymentsCardView.visibility = View.GONE

        emptyModalContainer.visibility = View.VISIBLE
        emptyModalTitleText.text =
            requireActivity().getString(R.string.account_empty_payments_title)
        emptyModalMessageText.text =
            requireActivity().getString(R.string.account_empty_payments_message)
        emptyModalIcon.setImageDrawable(
            ContextCompat.getDrawable(
                requireActivity(),
                R.drawable.ic_icon_empty_orders
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_account_payments, container, false)
    }

    /**
     * Ends with showEmptyModal on every view creation, so this page displays the empty panel after
     * setupInfo has filled in the period.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews(view)
        setupInfo()
        showEmptyModal()
    }
}

/*
 * Shows the clothes part of an account statement held by the activity-scoped AccountViewModel.
 * After the layout is inflated, onViewCreated looks up the views and then fills them from the
 * statement's current value in a single pass. If the statement has clothes entries, the first
 * entry's amounts and deadline go into the card. If the list is null or empty, the card is hidden
 * and an empty-state panel is filled in instead. initViews must run before setupInfo, because
 * setupInfo writes to the lateinit views that initViews assigns.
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
import androidx.fragment.app.activityViewModels
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.account.data.remote.response.Clothes
import com.veldedex.coppelapp.extension.StringExtension.formatAsCurrency
import com.veldedex.coppelapp.extension.StringExtension.getFormattedDate
import com.google.android.material.card.MaterialCardView
import dagger.hilt.android.AndroidEntryPoint

/**
 * Marked as a Hilt entry point so the fragment can take part in dependency injection.
 */
@AndroidEntryPoint
class AccountClothesFragment : Hilt_AccountClothesFragment() {

    private lateinit var totalDebtTextView: TextView
    private lateinit var periodTextView: TextView
    private lateinit var monthlyPaymentText: TextView
    private lateinit var numberOfPaymentsText: TextView
    private lateinit var payBeforeText: TextView
    private lateinit var lateTaxText: TextView
    private lateinit var payWithText: TextView
    private lateinit var taxNumberOfPaymentsText: TextView
    private lateinit var periodText: TextView
    private lateinit var clothesCardView: MaterialCardView

    /**
     * The empty-state views are used only by showEmptyModal, which shows them in place of
     * clothesCardView.
     */
    private lateinit var emptyModalContainer: ConstraintLayout
    private lateinit var emptyModalTitleText: TextView
    private lateinit var emptyModalMessageText: TextView
    private lateinit var emptyModalIcon: ImageView
    /**
     * Scoped to the hosting activity, so this fragment reads the same AccountViewModel instance as
     * other fragments of that activity rather than one of its own.
     */
    private val accountViewModel: AccountViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_account_clothes, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: setupInfo writes to the lateinit views, and touching one before initViews
        // assigns it throws UninitializedPropertyAccessException.
        initViews(view)
        setupInfo()
    }

    private fun initViews(view: View) {
        clothesCardView = view.findViewById(R.id.clothesCardView)

        periodTextView = view.findViewById(R.id.periodTextView)
        monthlyPaymentText = view.findViewById(R.id.monthlyPaymentText)
        numberOfPaymentsText = view.findViewById(R.id.numberOfPaymentsText)
        payBeforeText = view.findViewById(R.id.payBeforeText)
        lateTaxText = view.findViewById(R.id.lateTaxText)
        taxNumberOfPaymentsText = view.findViewById(R.id.taxNumberOfPaymentsText)
        totalDebtTextView = view.findViewById(R.id.totalDebtTextView)
        payWithText = view.findViewById(R.id.payWithText)
        periodText = view.findViewById(R.id.periodText)

        emptyModalContainer = view.findViewById(R.id.emptyModalContainer)
        emptyModalTitleText = view.findViewById(R.id.emptyModalTitleText)
        emptyModalMessageText = view.findViewById(R.id.emptyModalMessageText)
        emptyModalIcon = view.findViewById(R.id.emptyModalIcon)
    }

    /**
     * Swaps the card for the empty-state panel and fills the panel's title, message and icon from
     * resources; requireActivity needs the fragment attached, which holds while onViewCreated
     * runs.
     */
    private fun showEmptyModal() {
        clothesCardView.visibility = View.GONE
        emptyModalContainer.visibility = View.VISIBLE
        emptyModalTitleText.text = requireActivity().getString(R.string.account_empty_clothes_title)
        emptyModalMessageText.text = requireActivity().getString(R.string.account_empty_clothes_message)
        emptyModalIcon.setImageDrawable(
            ContextCompat.getDrawable(
                requireActivity(),
                R.drawable.ic_icon_empty_clothes,
            )
        )
    }

    /**
     * Reads the statement's value once and does not observe it, so a later change in
     * accountViewModel does not refresh these views. A null value leaves every view as the layout
     * set it.
     */
    private fun setupInfo() {
        accountViewModel.accountStatement.value?.let { info ->
            periodTextView.text = info.periodDate
            val clothes = info.accounts.clothes
            // A null list and an empty list both lead to the empty state; only a list with at
            // least one element fills the card.
            if (!clothes.isNullOrEmpty()) {
                // Only the first clothes entry is displayed, and any further entries are ignored.
                val clothesData = clothes.getOrNull(0) ?: Clothes()
                // replace drops every ".00" in the formatted text, so a whole amount formatted as
                // 1,250.00 shows as 1,250, while 1,250.50 keeps its cents.
                monthlyPaymentText.text = clothesData.basePayment.formatAsCurrency().replace(".00","")
                payBeforeText.text = clothesData.deadlineDate.getFormattedDate("dd-MMM-yy")
                lateTaxText.text = clothesData.additionalTaxes.formatAsCurrency().replace(".00","")
                totalDebtTextView.text = clothesData.balance.formatAsCurrency().replace(".00","")
                payWithText.text = clothesData.payWith.formatAsCurrency().replace(".00","")
            } else {
                showEmptyModal()
            }
        }
    }

    /**
     * Factory with no arguments, because the fragment takes all of its data from the shared view
     * model rather than from a Bundle.
     */
    companion object {
        fun newInstance(): AccountClothesFragment {
            return AccountClothesFragment()
        }
    }
}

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
import com.veldedex.coppelapp.account.data.remote.response.Lend
import com.veldedex.coppelapp.extension.StringExtension
import com.google.android.material.card.MaterialCardView
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt entry point. The view model is scoped to the host activity, so this fragment reads the
 * statement already loaded there and does not fetch its own.
 */
@AndroidEntryPoint
class AccountLendsFragment : Hilt_AccountLendsFragment() {

    private val accountViewModel: AccountViewModel by activityViewModels()

    private lateinit var emptyModalContainer: ConstraintLayout

    private lateinit var lendsCardView: MaterialCardView

    private lateinit var emptyModalTitleText: TextView

    private lateinit var emptyModalMessageText: TextView

    private lateinit var emptyModalIcon: ImageView

    private lateinit var periodTextView: TextView

    private lateinit var monthlyPaymentText: TextView

    private lateinit var numberOfPaymentsText: TextView

    private lateinit var payBeforeText: TextView

    private lateinit var lateTaxText: TextView

    private lateinit var taxNumberOfPaymentsText: TextView

    private lateinit var totalDebtTextView: TextView

    private lateinit var payWithText: TextView

    private lateinit var periodText: TextView

    companion object {
        fun newInstance(): AccountLendsFragment {
            return AccountLendsFragment()
        }
    }

    private fun initViews(view: View) {
        with(view){
            lendsCardView = findViewById(R.id.lendsCardView)
            periodTextView = findViewById(R.id.periodTextView)
            monthlyPaymentText = findViewById(R.id.monthlyPaymentText)
            numberOfPaymentsText = findViewById(R.id.numberOfPaymentsText)
            payBeforeText = findViewById(R.id.payBeforeText)
            lateTaxText = findViewById(R.id.lateTaxText)
            taxNumberOfPaymentsText = findViewById(R.id.taxNumberOfPaymentsText)
            totalDebtTextView = findViewById(R.id.totalDebtTextView)
            payWithText = findViewById(R.id.payWithText)
            periodText = findViewById(R.id.periodText)
            emptyModalContainer = findViewById(R.id.emptyModalContainer)
            emptyModalTitleText = findViewById(R.id.emptyModalTitleText)
            emptyModalMessageText = findViewById(R.id.emptyModalMessageText)
            emptyModalIcon = findViewById(R.id.emptyModalIcon)
        }
    }

    private fun setupInfo() {
        // Reads the statement once, when the view is created, and does not observe it. If the
        // value is still null, every field keeps its layout default and no empty state is shown.
        accountViewModel.accountStatement.value?.let {lendsData ->
            periodTextView.text = lendsData.periodDate
            // A null or empty lends list hides the card and shows the empty-state panel instead.
            if (lendsData.accounts.lends.isNullOrEmpty()) {
                showEmptyModal()
            } else {
                //Show the first item.
                val lends: Lend = lendsData.accounts.lends.getOrNull(0) ?: Lend()
                // Removes every ".00" from the formatted text so whole amounts show without cents.
                // For example, "$1,250.00" becomes "$1,250".
                monthlyPaymentText.text = StringExtension.formatAsCurrency(lends.basePayment).replace(".00", "")
                payBeforeText.text = StringExtension.getFormattedDate(lends.deadlineDate, "dd-MMM-yy")
                lateTaxText.text = StringExtension.formatAsCurrency(lends.additionalTaxes).replace(".00", "")
                totalDebtTextView.text = StringExtension.formatAsCurrency(lends.balance).replace(".00", "")
                payWithText.text = StringExtension.formatAsCurrency(lends.payWith).replace(".00", "")
            }
        }
    }

    private fun showEmptyModal() {
        lendsCardView.visibility = View.GONE
        emptyModalContainer.visibility = View.VISIBLE
        emptyModalTitleText.text = requireActivity().getString(R.string.account_empty_lends_title)
        emptyModalMessageText.text = requireActivity().getString(R.string.account_empty_clothes_message)
        emptyModalIcon.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_icon_empty_lends))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_account_lends, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before setupInfo. Touching an unassigned lateinit view there would throw.
        initViews(view)
        setupInfo()
    }
}

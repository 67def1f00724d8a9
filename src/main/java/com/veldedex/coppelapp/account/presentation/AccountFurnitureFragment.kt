/*
 * Shows the furniture accounts from the account statement held in the activity-scoped
 * AccountViewModel. onViewCreated sets up the list first and then fills the screen, because
 * setupInfo submits to the adapter that initFurnitureRecycler creates. setupInfo reads the
 * statement once, without observing it. A non-empty furniture list fills the totals, the rows and
 * the pay-before date, while a null or empty list shows the empty modal instead. Tapping a row
 * changes the isExpanded flags on the stored list and redraws it.
 */
package com.veldedex.coppelapp.account.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.account.data.remote.response.Furniture
import com.veldedex.coppelapp.extension.StringExtension
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.FragmentAccountFurnitureBinding

@AndroidEntryPoint
class AccountFurnitureFragment : Hilt_AccountFurnitureFragment() {
    /**
     * Holds the list that the click handler changes. It starts empty, so taps that come before
     * setupInfo change nothing.
     */
    private var furniture: List<Furniture> = mutableListOf()
    private val accountViewModel: AccountViewModel by activityViewModels()
    private lateinit var binding: FragmentAccountFurnitureBinding
    private lateinit var accountDetailAdapter: AccountDetailAdapter

    private fun initFurnitureRecycler() {
        accountDetailAdapter = AccountDetailAdapter(requireActivity())
        // Example: with flags [false, true, true], tapping index 0 gives [true, true, true], and
        // tapping index 0 again gives [false, true, true].
        accountDetailAdapter.onItemClick = { clickPosition ->
            // Toggle the tapped item; every other item is reset to expanded
            furniture.forEachIndexed { index, furniture ->
                furniture.isExpanded = if (clickPosition == index) {
                    !furniture.isExpanded
                } else true
            }
            accountDetailAdapter.submitList(furniture)
            accountDetailAdapter.notifyDataSetChanged()
        }
        binding.furnitureRecyclerView.adapter = accountDetailAdapter
        binding.furnitureRecyclerView.layoutManager =
            LinearLayoutManager(binding.furnitureRecyclerView.context, RecyclerView.VERTICAL, false)
        binding.furnitureRecyclerView.setHasFixedSize(true)
        binding.furnitureRecyclerView.isNestedScrollingEnabled = false
    }

    private fun setupInfo() {
        // If the statement value is still null, nothing is filled: neither the list nor the empty
        // modal appears.
        accountViewModel.accountStatement.value?.let { accountStatement ->
            binding.periodTextView.text = accountStatement.periodDate
            val accountFurniture = accountStatement.accounts.furniture
            if (!accountFurniture.isNullOrEmpty()) {
                // sumTotals reads the statement again and sums every furniture item.
                sumTotals()
                furniture = accountFurniture
                accountDetailAdapter.submitList(furniture)
                // The pay-before date comes from the first item only.
                binding.payBeforeText.text = StringExtension.getFormattedDate(accountFurniture[0].deadlineDate, "dd-MMM-yy")
            } else showEmptyModal()
        }
    }

    private fun showEmptyModal() {
        binding.furnitureCardView.visibility = View.GONE
        binding.emptyModalView.root.visibility = View.VISIBLE
        binding.emptyModalView.emptyModalTitleText.text = requireActivity().getString(R.string.account_empty_furniture_title)
        binding.emptyModalView.emptyModalMessageText.text = requireActivity().getString(R.string.account_empty_clothes_message)
        binding.emptyModalView.emptyModalIcon.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_icon_empty_furniture))
    }

    private fun sumTotals() {
        accountViewModel.accountStatement.value?.let {
            var totalBalance = 0.0
            var totalBasePayment = 0.0
            var totalPayWith = 0.0
            // A null furniture list skips the loop, so all three totals stay 0.0.
            it.accounts.furniture?.forEach { furniture ->
                totalBalance += furniture.balance
                totalBasePayment += furniture.basePayment
                totalPayWith += furniture.payWith
            }
            // Every ".00" in the formatted text is removed, so whole amounts drop their cents
            // while amounts such as .50 keep them.
            binding.monthlyPaymentText.text = StringExtension.formatAsCurrency(totalBasePayment).replace(".00", "")
            binding.totalDebtTextView.text = StringExtension.formatAsCurrency(totalBalance).replace(".00", "")
            binding.payWithText.text = StringExtension.formatAsCurrency(totalPayWith).replace(".00", "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAccountFurnitureBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initFurnitureRecycler()
        setupInfo()
    }

    companion object {
        fun newInstance() = AccountFurnitureFragment()
    }
}

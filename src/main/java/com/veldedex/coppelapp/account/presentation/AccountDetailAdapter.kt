/*
 * Binds a list of Furniture purchases to cards in a RecyclerView through ListAdapter, which diffs
 * each submitted list with AccountDetailDiffCallback. On every bind, the card is reset to its
 * collapsed look and filled with the name, date and amounts. onExpandableWasPressed then sets the
 * expanded or collapsed look from the item's isExpanded flag. Taps on the more-info button are not
 * handled here. They go out through onItemClick with the bound position, so the owner must change
 * the data and submit it again for a card to change.
 */
package com.veldedex.coppelapp.account.presentation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.account.data.remote.response.Furniture
import com.veldedex.coppelapp.extension.StringExtension.capFirstAndLowerRemainingLetters
import com.veldedex.coppelapp.extension.StringExtension.formatAsCurrency
import com.veldedex.coppelapp.extension.StringExtension.getFormattedDate
import app.ui.binding.FurnitureItemBinding

/**
 * context is used only to load the toggle icons.
 */
class AccountDetailAdapter(private val context: Context) :
    ListAdapter<Furniture, AccountDetailAdapter.ViewHolder>(AccountDetailDiffCallback()) {

    /**
     * Set by the owner; while it is null, taps on the more-info button do nothing.
     */
    var onItemClick: ((Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = FurnitureItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val account = getItem(position)
        setData(holder, account, position)
    }

    /**
     * When isExpanded is true, this collapses the amount container, shows the add icon and hides
     * the extra rows. When it is false, it expands the container, shows the remove icon and
     * reveals the late-tax and pay-with rows.
     */
    private fun onExpandableWasPressed(binding: FurnitureItemBinding, furniture: Furniture){
        if (furniture.isExpanded) {
            binding.amountInfoContainer.collapse()
            binding.moreInfoButton.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_add_combined_shape
                )
            )
            binding.lateTaxesLabel.visibility = View.GONE
            binding.lateTaxesText.visibility = View.GONE
            binding.numberOfPaymentTaxText.visibility = View.GONE
            binding.payWithLabel.visibility = View.GONE
            binding.payWithText.visibility = View.GONE
        } else {
            binding.amountInfoContainer.expand()
            binding.moreInfoButton.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_remove_image
                )
            )
            binding.lateTaxesLabel.visibility = View.VISIBLE
            binding.lateTaxesText.visibility = View.VISIBLE
            binding.payWithLabel.visibility = View.VISIBLE
            binding.payWithText.visibility = View.VISIBLE
        }
    }

    private fun setData(
        holder: ViewHolder,
        account: Furniture,
        position: Int
    ) {
        with(holder){
            // Each field is reset here because a recycled holder keeps the visibility and text of
            // the item it showed before.
            binding.furnitureCardView.visibility = View.VISIBLE
            binding.amountInfoContainer.collapse()
            binding.lateTaxesLabel.visibility = View.GONE
            binding.lateTaxesText.visibility = View.GONE
            binding.numberOfPaymentTaxText.visibility = View.GONE
            binding.payWithLabel.visibility = View.GONE
            binding.payWithText.visibility = View.GONE
            binding.furnitureNameText.text = account.description.capFirstAndLowerRemainingLetters()
            binding.purchaseDateText.text = account.purchaseDate.getFormattedDate("dd-MMM-yy")
            // The same ".00" stripping as elsewhere applies: a formatted 3,400.00 shows as 3,400,
            // while 3,400.75 keeps its cents.
            binding.cashPriceAmountText.text = account.balance.formatAsCurrency().replace(".00","")
            binding.creditPriceAmountText.text = account.balance.formatAsCurrency().replace(".00","")
            binding.monthlyPaymentText.text = account.basePayment.formatAsCurrency().replace(".00","")

            // These rows are filled even while they are hidden, so expanding needs no new text.
            binding.lateTaxesText.text = account.additionalTaxes.formatAsCurrency().replace(".00","")
            binding.payWithText.text = account.payWith.formatAsCurrency().replace(".00","")

            onExpandableWasPressed(binding, account)

            // Each bind sets a new listener in place of the old one, and the listener holds the
            // position from this bind.
            binding.moreInfoButton.setOnClickListener {
                onItemClick?.invoke(position)
            }
        }
    }

    inner class ViewHolder(itemBinding: FurnitureItemBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        /**
         * Holds the generated view binding so setData can reach the card's views directly.
         */
        var binding: FurnitureItemBinding = itemBinding
    }

    class AccountDetailDiffCallback : DiffUtil.ItemCallback<Furniture>() {

        override fun areItemsTheSame(oldItem: Furniture, newItem: Furniture): Boolean {
            return oldItem.isExpanded == newItem.isExpanded
        }

        override fun areContentsTheSame(oldItem: Furniture, newItem: Furniture): Boolean {
            // Relies on Furniture.equals to decide whether an item kept in a newly submitted list
            // has to be rebound.
            return oldItem == newItem
        }
    }
}

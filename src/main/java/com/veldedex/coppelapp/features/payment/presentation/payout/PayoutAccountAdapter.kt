/*
 * Shows each Payment as a RecyclerView row with its description, its folio after a "#" and one
 * amount, formatted by StringExtension.toDecimalNumberParser into the cart_price_holder string.
 * onCreateViewHolder inflates one AccountTotalBinding per row, and onBindViewHolder fills that row
 * from the list by position.
 */
package com.veldedex.coppelapp.features.payment.presentation.payout

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AccountTotalBinding
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.extension.StringExtension
import com.veldedex.coppelapp.features.payment.data.remote.response.Payment

class PayoutAccountAdapter(private var account: ArrayList<Payment>, private val context: Context) :
  RecyclerView.Adapter<PayoutAccountAdapter.PayoutAccountViewHolder>() {

    class PayoutAccountViewHolder(val binding: AccountTotalBinding) :
      RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        /**
         * The count is read from the list each time, so a change to the list appears only after
         * RecyclerView is notified.
         */
        return account.size
    }

    override fun onBindViewHolder(holder: PayoutAccountViewHolder, position: Int) {
        val item = account[position]
        holder.binding.accountTitle.text = item.description
        // For example, a folioArrangement of 123 is shown as "#123".
        holder.binding.accountId.text = "#${item.folioArrangement}"
        // The payment code picks the amount: 1 uses paymentBase, 2 uses balanceWith and 3 uses
        // customPayment. Any other value sets nothing, so the text keeps what the view already
        // held.
        when(item.payment){
            1-> holder.binding.totalAmountText.text = context.getString(
                R.string.cart_price_holder,
                StringExtension.toDecimalNumberParser(item.paymentBase.toString()))
            2->  holder.binding.totalAmountText.text =
                context.getString(R.string.cart_price_holder,
                    StringExtension.toDecimalNumberParser(item.balanceWith.toString()))
            3 -> holder.binding.totalAmountText.text = context.getString(R.string.cart_price_holder,
                StringExtension.toDecimalNumberParser(item.customPayment.toString()))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PayoutAccountViewHolder {
        // The parent supplies the layout params, and attachToRoot is false because RecyclerView
        // adds the row view itself.
        val  binding = AccountTotalBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PayoutAccountViewHolder(binding)
    }
}

/*
 * Shows each purchase period of a credit quote as one RecyclerView row, binding a
 * PaymentDetailBinding per holder and filling its four text fields from string resources, with
 * amounts formatted by StringExtension.toDecimalNumberParser. The list is fixed at construction,
 * and the adapter has no method to replace it.
 */
package com.veldedex.coppelapp.features.product_detail.presentation.credit

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.extension.StringExtension
import com.veldedex.coppelapp.features.product_detail.data.remote.response.credit_quote_dto.PurchasePeriod

import app.ui.binding.PaymentDetailBinding

/**
 * Defaults to an empty list, which gives zero rows.
 */
class PurchasePeriodsAdapter(
    private val purchaseTermItemList: List<PurchasePeriod> = mutableListOf()
) : RecyclerView.Adapter<PurchasePeriodsAdapter.PurchaseTermViewHolder>() {

    override fun getItemCount(): Int = purchaseTermItemList.size

    override fun onBindViewHolder(holder: PurchaseTermViewHolder, position: Int) {
        holder.binding.run {
            val purchasePeriod = purchaseTermItemList[position]
            // The fortnights label reads biweeklyPayment at the row's own index, so the period at
            // position 2 needs at least three entries in that list or binding throws.
            purchaseTerm.setText(
                purchaseTerm.context.getString(
                    R.string.credit_fortnights,
                    purchasePeriod.biweeklyPayment[position]
                )
            )
            payPerTerm.setText(
                payPerTerm.context.getString(
                    R.string.credit_payment,
                    StringExtension.toDecimalNumberParser(purchasePeriod.payment)
                )
            )
            totalToPay.setText(
                totalToPay.context.getString(
                    R.string.credit_total,
                    StringExtension.toDecimalNumberParser(purchasePeriod.remainingCredit)
                )
            )
            // Only the exact string "0" selects the no-down-payment text; "0.00" or an empty
            // string takes the formatted branch.
            if (purchasePeriod.proposedDownPayment != "0") {
                initialPaymentText.setText(
                    initialPaymentText.context.getString(
                        R.string.credit_initial_payment,
                        StringExtension.toDecimalNumberParser(purchasePeriod.proposedDownPayment)
                    )
                )
            } else {
                initialPaymentText.setText(initialPaymentText.context.getString(R.string.credit_initial_no_payment))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PurchaseTermViewHolder =
        PurchaseTermViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_purchase_term, parent, false)
        )

    /**
     * The binding is created once per inflated view, and every later bind of that holder reuses
     * the same binding object.
     */
    class PurchaseTermViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: PaymentDetailBinding = PaymentDetailBinding.bind(itemView)
    }
}

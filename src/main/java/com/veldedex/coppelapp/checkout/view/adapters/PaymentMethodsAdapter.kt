/*
 * Fills a RecyclerView with payment methods, one row per entry, each row showing the method's name
 * and a divider line that is hidden under the last row. onCreateViewHolder inflates a row and
 * builds a holder that looks up its views once. onBindViewHolder then reads the entry at the row's
 * position from paymentMethodsList.
 */
package com.veldedex.coppelapp.checkout.view.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.checkout.model.paymentMethods.PaymentMethods

class PaymentMethodsAdapter(
    private val mContext: Context,
    var paymentMethodsList: PaymentMethods,
    var payment: String,
    var isFixedTerm: Boolean,
    var isClientNumber: Boolean,
    var clientType: String,
    var isFirstCard: Boolean
) : RecyclerView.Adapter<PaymentMethodsAdapter.PaymentMethodsViewHolder>() {

    class PaymentMethodsViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        val paymentName: TextView = item.findViewById(R.id.lvl_titulopago)
        val paymentImg: ImageView = item.findViewById(R.id.img_tipopago)
        val bottomLineView: View = item.findViewById(R.id.bottomLineView)
    }

    /**
     * The size is read fresh on each call, so reassigning paymentMethodsList changes the count the
     * next time RecyclerView asks for it.
     */
    override fun getItemCount(): Int {
        return paymentMethodsList.paymentMethods.size
    }

    override fun onBindViewHolder(holder: PaymentMethodsViewHolder, position: Int) {
        val item = paymentMethodsList.paymentMethods[position]

        holder.paymentName.text = item.paymentMethodName
        // With three methods, only position 2 hides its divider; the else branch restores
        // visibility because a recycled holder may still carry GONE from an earlier last-row bind.
        if (paymentMethodsList.paymentMethods.size - 1 == position) {
            holder.bottomLineView.visibility = View.GONE
        } else {
            holder.bottomLineView.visibility = View.VISIBLE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentMethodsViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_tipopago, parent, false)
        return PaymentMethodsViewHolder(view)
    }
}

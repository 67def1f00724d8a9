/*
 * Renders a fixed list of benefit cards, one per BenefitsVeldedexPay, and forwards taps to the
 * caller. Each card's image, description and link text come from resource fields on the item. A
 * tap reports only the adapter position to OnClickAdapterEvents, so the receiver must map that
 * index back to its own list.
 */
package com.veldedex.coppelapp.veldedex_pay.presentation.guest

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.BenefitCardBinding
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.veldedex_pay.domain.model.BenefitsVeldedexPay

class BenefitsVeldedexPayAdapter(
    private val benefits: List<BenefitsVeldedexPay>,
    private var onClickListenerInterface: OnClickAdapterEvents
) : RecyclerView.Adapter<BenefitsVeldedexPayAdapter.BenefitsViewHolder>() {

    override fun getItemCount(): Int {
        return benefits.size
    }

    override fun onBindViewHolder(holder: BenefitsViewHolder, position: Int) {
        with(holder.binding) {
            val requestData = benefits[position]
            holder.itemView.setOnClickListener {
                // position is captured when the row is bound; the list is a read-only val that
                // this adapter never changes, so the index stays valid for benefits.
                onClickListenerInterface.onClickEventListener(position)
            }
            benefitImage.setImageResource(requestData.image)
            descriptionText.setText(requestData.description)
            linkButtonText.setText(requestData.link)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BenefitsViewHolder {
        return BenefitsViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.layout_veldedex_pay_benefits,
                parent,
                false
            )
        )
    }

    class BenefitsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = BenefitCardBinding.bind(view)
    }
}

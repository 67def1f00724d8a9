/*
 * Shows a list of FinancialServices as rows, each with its name, an icon picked from the item's
 * type code and a blue tint, and reports taps to the host through FinancialAdapterListener.
 * onCreateViewHolder inflates a row binding. onBindViewHolder passes the item, the adapter's
 * context and the row index to the ViewHolder, and bindServices fills the row and sets its click
 * listener. The list is fixed at construction, and nothing here replaces it or notifies the
 * RecyclerView of changes.
 */
package com.veldedex.coppelapp.features.payment.presentation.finish

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemFinancialRecommendationsBinding
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.home.old.model.FinancialServices

class FinancialRecommendationsAdapter(
    private val context: Context,
    private var financialServices: List<FinancialServices>,
    var financialAdapterListener: FinancialAdapterListener
) :
    RecyclerView.Adapter<FinancialRecommendationsAdapter.ViewHolder>() {

    /**
     * Type codes compared with FinancialServices.type. They are strings, so only an exact match
     * counts: "1" selects PAYMENTS, but " 1" or "01" matches nothing.
     */
    companion object{
        const val PAYMENTS = "1"
        const val REQUEST_CREDIT = "2"
        const val LENDS = "3"
        const val PROTECTION_CLUB = "4"
        const val CREATE_ACCOUNT = "5"
        const val CURRENT_ACCOUNT = "6"
        const val ACCOUNT_STATUS = "7"
    }

    /**
     * Implemented by the host to react to a tap. position is the row index as a decimal string,
     * for example "0" for the first row.
     */
    interface FinancialAdapterListener {
        fun onFinancialPressed(financialServices: FinancialServices, position:String)
    }

    override fun getItemCount(): Int = financialServices.size

    override fun onBindViewHolder(viewHolder: FinancialRecommendationsAdapter.ViewHolder, i: Int) {
        viewHolder.bindServices(financialServices[i], context, i)
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): FinancialRecommendationsAdapter.ViewHolder {
        val binding =
            ItemFinancialRecommendationsBinding.inflate(LayoutInflater.from(viewGroup.context),
                viewGroup,
                false)
        return ViewHolder(binding)
    }

    inner class ViewHolder(itemBinding: ItemFinancialRecommendationsBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        var binding = itemBinding

        internal fun bindServices(financialServices: FinancialServices, context: Context, index: Int) {
            binding.financialName.text = financialServices.name
            // An empty type skips both the icon and the tint, so the layout's own image stays. A
            // non-empty type outside the seven codes still gets the tint but no new drawable.
            // CURRENT_ACCOUNT and ACCOUNT_STATUS share one icon.
            if (financialServices.type.isNotEmpty()) {
                when (financialServices.type) {
                    PAYMENTS -> binding.financialImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_icon_payment))
                    REQUEST_CREDIT -> binding.financialImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_icon_request_credit))
                    LENDS -> binding.financialImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_icon_loans))
                    PROTECTION_CLUB -> binding.financialImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_club_proteccion))
                    CREATE_ACCOUNT -> binding.financialImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_icon_profile))
                    CURRENT_ACCOUNT -> binding.financialImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_icon_current_account))
                    ACCOUNT_STATUS -> binding.financialImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_icon_current_account))
                }
                ImageViewCompat.setImageTintList(binding.financialImage, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorBlue)))
            }
            // The lambda captures the item and index from this bind. Rebinding the holder for
            // another position replaces the listener, so a tap reports the row shown at that
            // moment.
            binding.financialContainer.setOnClickListener {
                financialAdapterListener.onFinancialPressed(financialServices, index.toString())
            }
        }
    }
}

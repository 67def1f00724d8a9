/*
 * Shows a fixed list of Offer items in a RecyclerView and tracks one selected row.
 * onBindViewHolder reads the stored click listener and selected position. setClickListener
 * triggers no redraw, so rows already on screen keep their old listener until they are bound
 * again.
 */
package offers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.offers.OfferClickListener
import app.ui.binding.OfferItemBinding
import com.veldedex.coppelapp.offers_detail.presentation.offers_component.Offer
import offers.viewholder.OfferViewHolder

class OffersAdapter(private val offers: List<Offer>) : RecyclerView.Adapter<OfferViewHolder>() {

    private var clickListener: OfferClickListener? = null

    /**
     * -1 means no row is selected yet.
     */
    private var selectedPosition = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OfferViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = OfferItemBinding.inflate(inflater, parent, false)
        return OfferViewHolder(binding)
    }

    override fun onBindViewHolder(holder: OfferViewHolder, position: Int) {
        // Set on every bind because reused holders could keep another row's selected state.
        holder.itemView.isSelected = selectedPosition == position
        holder.offerListener = clickListener
        holder.bind(offers[position])
    }

    override fun getItemCount(): Int {
        return offers.size
    }

    fun setClickListener(listener: OfferClickListener?) {
        this.clickListener = listener
    }

    /**
     * Rebinds the old and new rows. For example, moving from 2 to 5 notifies rows 2 and 5, so only
     * row 5 shows as selected.
     */
    fun setSelectedPosition(position: Int) {
        if (selectedPosition != -1) {
            notifyItemChanged(selectedPosition)
        }
        selectedPosition = position
        notifyItemChanged(position)
    }
}

/*
 * Binds one Offer into a list row: Glide loads its image and the row shows its name and a colored
 * card border. The border uses the offer's color only while the row view is selected; otherwise it
 * is white. A click reports the offer to the listener and tells the owning OffersAdapter the new
 * selected position.
 */
package offers.viewholder

import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.offers.OfferClickListener
import app.ui.binding.OfferItemBinding
import com.bumptech.glide.Glide
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.offers_detail.presentation.offers_component.Offer
import offers.OffersAdapter

class OfferViewHolder(private val binding: OfferItemBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Optional; when it is null, clicks still update the adapter's selection.
     */
    var offerListener: OfferClickListener? = null

    private fun parseColorOrDefault(colorString: String, shouldParse: Boolean): Int =
            try {
                if (shouldParse)
                    Color.parseColor(colorString)
                else
                    Color.WHITE
            } catch (exception: java.lang.Exception) {
                // Any exception from parsing, such as an unrecognized color string, gives the
                // accent color instead of failing the bind.
                ContextCompat.getColor(itemView.context, R.color.colorAccent)
            }


    fun bind(offer: Offer) {
        Glide.with(itemView.context)
                .load(offer.image)
                .into(binding.imageOffer)
        binding.textName.text = offer.name
        binding.cardBorder.setCardBackgroundColor(parseColorOrDefault(offer.borderColor, itemView.isSelected))
        // The position is read when the click happens, so it follows the row if items shift after
        // binding.
        itemView.setOnClickListener {
            offerListener?.onOfferClick(offer)
            (bindingAdapter as? OffersAdapter)?.setSelectedPosition(bindingAdapterPosition)
        }
    }
}

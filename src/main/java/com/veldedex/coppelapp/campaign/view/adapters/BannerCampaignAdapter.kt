/*
 * Shows banner images in a RecyclerView. Binding an item loads its image and sets a tap handler.
 * The handler first tells the listener which banner and position were tapped, then opens the
 * subcategory screen with the banner's search term and SEARCH_BY_TERM. The item count follows the
 * size of the list passed in, so the list must not change without a matching notify call.
 */
package com.veldedex.coppelapp.campaign.view.adapters

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.BannerItemBinding
import com.veldedex.coppelapp.campaign.model.Banner
import com.veldedex.coppelapp.commons.IntentUtils
import com.veldedex.coppelapp.extension.ImageExtension.setImage
import java.util.ArrayList
import com.veldedex.coppelapp.product_list.presentation.ProductListConstants.SEARCH_BY_TERM

class BannerCampaignAdapter(
    private val context: Context,
    private val banners: ArrayList<Banner>,
    private val onItemClick: OnBannerClickListener
) : RecyclerView.Adapter<BannerCampaignAdapter.BannerViewHolder>() {

    class BannerViewHolder(val binding: BannerItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Called before navigation starts, so listener work such as analytics runs while this screen
     * is still current.
     */
    interface OnBannerClickListener {
        fun onBannerItemPressed(banner: Banner, positionSelected: Int)
    }

    /** Gets the count of data items.
     * This value is used as a bound for rendered cards. */
    override fun getItemCount() = banners.size

    /** Renders the data in the item specified by the position argument. */
    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        // Loads the image through the setImage extension. Recycled holders get their image
        // replaced on every bind.
        holder.binding.bannerImage.setImage(banners[position].image)
        holder.binding.bannerImage.setOnClickListener {
            onItemClick.onBannerItemPressed(banners[position], position)
            // The bundle keys are plain strings, so the reading screen has to use the same
            // spelling.
            val bundle = Bundle().apply {
                putString("searchTerm", banners[position].searchTerm)
                putInt("typeScreen", SEARCH_BY_TERM)
            }
            IntentUtils.intentToSubCategory(context, bundle)
        }
    }

    /** Creates the view holder for a banner item. */
    override fun onCreateViewHolder(parent: ViewGroup, position: Int) =
        BannerViewHolder(BannerItemBinding.inflate(LayoutInflater.from(context), parent, false))

}

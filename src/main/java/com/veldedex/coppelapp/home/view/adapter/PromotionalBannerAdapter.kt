/*
 * Shows promotional banner images in a list, each row sized to its banner's height and loaded with
 * Glide. Banners come in through submitPromotionalList, are kept in a plain list and refresh every
 * row. Taps are passed to promotionalClickListener, which the host sets.
 */
package com.veldedex.coppelapp.home.view.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.BannerAdBinding
import com.bumptech.glide.Glide
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.home.model.HomeBanner

class PromotionalBannerAdapter(private val context: Context) : RecyclerView.Adapter<PromotionalBannerAdapter.PromotionalBannerViewHolder>() {

    private var promotionalAdapterList: ArrayList<HomeBanner> = arrayListOf()
    /**
     * The listener is read at tap time, so it can be set after binding; while it is null, taps do
     * nothing.
     */
    var promotionalClickListener: ((HomeBanner) -> Unit)? = null

    override fun getItemCount(): Int {
        return promotionalAdapterList.size
    }

    /**
     * Appends to the current entries rather than replacing them: submitting the same three banners
     * twice gives six rows.
     */
    fun submitPromotionalList(promotionalList: List<HomeBanner>) {
        promotionalAdapterList.addAll(promotionalList)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: PromotionalBannerViewHolder, position: Int) {
        // An out-of-range position is logged rather than crashing, and the row keeps whatever it
        // showed before.
        try {
            holder.bindPromotionalBanner(promotionalAdapterList[position])
        }
        catch (ex: IndexOutOfBoundsException){
            Log.e(PromotionalBannerAdapter::class.java.name, ex.localizedMessage ?: "")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PromotionalBannerViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.layout_first_banner, parent, false)
        return PromotionalBannerViewHolder(view)
    }

    inner class PromotionalBannerViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        private val promotionalBannerBinding = BannerAdBinding.bind(v)

        fun bindPromotionalBanner(banner: HomeBanner) {
            promotionalBannerBinding.firstBannerImage.apply {
                // heightSize is in dp and converted to pixels: 120 at a density of 2.0 gives 240
                // px; toInt drops any fraction.
                layoutParams.height = (banner.heightSize * this@PromotionalBannerAdapter.context.resources.displayMetrics.density).toInt()
            }
            // If the image fails to load, the not_available drawable is shown instead.
            Glide.with(context)
                .load(banner.banner.img)
                .error(ContextCompat.getDrawable(context, R.drawable.not_available))
                .into(promotionalBannerBinding.firstBannerImage)

            promotionalBannerBinding.firstBannerImage.setOnClickListener{
                promotionalClickListener?.invoke(banner)
            }
        }
    }
}

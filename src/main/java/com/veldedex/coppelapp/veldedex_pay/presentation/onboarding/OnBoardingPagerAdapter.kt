/*
 * Binds a list of slide models into ViewPager2 pages, showing a title, an HTML description and a
 * drawable image. Each view holder records the description's top margin and the image height from
 * the inflated layout, so a layout changed for an untitled slide can be restored when the holder
 * is reused for a titled one.
 */
package com.veldedex.coppelapp.veldedex_pay.presentation.onboarding

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView

import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.veldedex_pay.domain.model.SliderVeldedexPay
import com.veldedex.coppelapp.veldedex_pay.presentation.dpToPixels

import app.ui.binding.SliderItemBinding

class OnBoardingPagerAdapter(
    private  val sliders: List<SliderVeldedexPay>,
    private val context: Context
) : RecyclerView.Adapter<OnBoardingPagerAdapter.PagerViewHolder>() {

    override fun getItemCount(): Int {
        return sliders.size
    }

    override fun onBindViewHolder(holder: PagerViewHolder, position: Int) {
        with(holder.binding) {
            val item = sliders[position]
            sliderTitle.text = item.title
            // Legacy mode separates block elements with blank lines and renders tags such as <b>
            // as styled spans.
            sliderDescription.text = HtmlCompat.fromHtml(item.description,  HtmlCompat.FROM_HTML_MODE_LEGACY)
            // item.image is a drawable resource id.
            sliderImage.setImageResource(item.image)
            // Runs on every bind because recycled holders keep the visibility and layout params
            // from their previous slide.
            validateContentTitle(item.title, holder)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PagerViewHolder {
        return PagerViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_veldedex_pay_slider, parent, false)
        )
    }

    class PagerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = SliderItemBinding.bind(view)
        /**
         * Captured once from the inflated XML, before any bind has changed the params.
         */
        val defaultDescriptionTopMargin = (binding.sliderDescription.layoutParams as ConstraintLayout.LayoutParams).topMargin
        val defaultImageHeight = binding.sliderImage.layoutParams.height
    }
    private fun validateContentTitle(title: String, holder: PagerViewHolder) {
        // A slide without a title hides it, pushes the description down 80dp and takes the image
        // height from its matchConstraintMaxWidth.
        if(title.isEmpty()){
            holder.binding.sliderTitle.visibility = View.GONE
            var layoutParams = (holder.binding.sliderDescription.layoutParams as ConstraintLayout.LayoutParams)
            // The params object is changed in place, so the change stays on this holder until the
            // titled branch restores it.
            layoutParams.topMargin = 80.dpToPixels(context)


            var layoutParamsImage = (holder.binding.sliderImage.layoutParams as ConstraintLayout.LayoutParams)
            // The height is taken from the view's own max-width constraint, which keeps the image
            // as tall as its maximum width.
            layoutParamsImage.height = layoutParamsImage.matchConstraintMaxWidth
        }else {
            // Restoring both saved defaults is needed because holders are recycled. Without it, a
            // titled slide shown in a holder last used for an untitled one would keep the 80dp
            // margin and the changed image height.
            holder.binding.sliderTitle.visibility = View.VISIBLE
            (holder.binding.sliderDescription.layoutParams as ConstraintLayout.LayoutParams).topMargin = holder.defaultDescriptionTopMargin
            holder.binding.sliderImage.layoutParams.height = holder.defaultImageHeight
            holder.binding.sliderTitle.setTypeface(null, Typeface.BOLD)
        }
    }
}

/*
 * Builds plain gray placeholder views in code instead of inflating a layout. Every card is
 * identical, so binding does nothing, and the count stays at the constructor's value.
 */
package com.veldedex.coppelapp.carousel.presentation

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.veldedex.coppelapp.offers_detail.presentation.products.CarouselViewType

/**
 * Loading placeholder of a product carousel: [placeholderCount] blank cards, shown until the products
 * arrive.
 */
class CarouselAdapter(
    private val placeholderCount: Int,
    private val viewType: CarouselViewType
) : RecyclerView.Adapter<CarouselAdapter.PlaceholderViewHolder>() {

    class PlaceholderViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaceholderViewHolder {
        val density = parent.resources.displayMetrics.density
        /**
         * Uses the adapter's own layout mode, not the int view type that RecyclerView passes in.
         * For example, at density 2.0 a grid card is 240 × 2.0 = 480 px tall and a list card is
         * 240 px.
         */
        val height = when (this.viewType) {
            CarouselViewType.GRID -> 240
            CarouselViewType.LIST -> 120
        }
        val view = View(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (height * density).toInt()
            )
            setBackgroundColor(Color.LTGRAY)
        }
        return PlaceholderViewHolder(view)
    }

    override fun onBindViewHolder(holder: PlaceholderViewHolder, position: Int) = Unit

    override fun getItemCount(): Int = placeholderCount
}

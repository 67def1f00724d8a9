/*
 * Shows product image thumbnails in a list and outlines the one marked selected. Each item reads
 * its image and selected flag from the shared imageState list. A tap reports the item's position
 * through ProductZoomEvents. The receiver is then expected to call updateSelectedImage, which
 * rewrites every flag and redraws the whole list.
 */
package com.veldedex.coppelapp.features.product_detail.presentation.zoom

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ProductImageCardBinding
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.commons.setImage

class ProductZoomAdapter(
    private val imageState: ArrayList<ProductZoomState>,
    private val productZoomEvents: ProductZoomEvents
) : RecyclerView.Adapter<ProductZoomAdapter.ProductZoomHolder>() {

    /**
     * Sets selected on the item at position and clears it on all others, so a position outside the
     * list leaves none selected. A full refresh is used because both the old and the new item
     * change.
     */
    fun updateSelectedImage(position: Int){
        imageState.forEachIndexed { index, productZoomState ->
            productZoomState.selected = index == position
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return imageState.size
    }

    override fun onBindViewHolder(holder: ProductZoomHolder, position: Int) {
        holder.binding.run {
            val state: ProductZoomState = imageState[position]
            productImage.setImage(state.image)
            productImage.setOnClickListener {
                productZoomEvents.onImageSelected(position)
            }
            // A selected item gets a 6 px blue stroke. Other items get width 0, which also hides
            // any stroke colour left on a recycled view.
            if (state.selected) {
                cardView.strokeWidth = 6
                cardView.setStrokeColor(ContextCompat.getColor(cardView.context, R.color.colorBlue))
            } else {
                cardView.strokeWidth = 0
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductZoomHolder {
        return ProductZoomHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.layout_zoom_item,
                parent,
                false
            )
        )
    }

    class ProductZoomHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = ProductImageCardBinding.bind(view)
    }
}

/*
 * Lists a product's SKUs as size chips in a RecyclerView and styles each one as selected,
 * available or not available from its data. A tap makes that SKU the only selected one, redraws
 * every row, then passes the SKU to ProductSizeEvents. The selected flags live on the SKU objects
 * passed in, so the caller's list is changed in place.
 */
package com.veldedex.coppelapp.features.product_detail.presentation.size

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.features.product_detail.domain.model.ProductSku
import app.ui.binding.SizeSelectorBinding

class ProductSizeAdapter(
    private val skus: ArrayList<ProductSku>,
    private val productSizeEvents: ProductSizeEvents,
) : RecyclerView.Adapter<ProductSizeAdapter.ProductSizeViewHolder>() {

    class ProductSizeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = SizeSelectorBinding.bind(view)
    }

    override fun getItemCount(): Int {
        return skus.size
    }

    override fun onBindViewHolder(holder: ProductSizeViewHolder, position: Int) {
        with(holder.binding) {
            val item = skus[position]
            sizeText.text = item.size

            // Only the exact string "Available" counts as in stock; any other status draws the row
            // disabled, whatever its selected flag.
            if (item.inventoryStatus == "Available") {
                if (item.selected) {
                    selectedItem(holder)
                } else {
                    enableItem(holder)
                }
            } else {
                disableItem(holder)
            }

            // The flags are updated before the listener is told, so both the redraw and the
            // listener see the new selection.
            containerLayout.setOnClickListener {
                onItemSelected(position)
                productSizeEvents.onSizeSelect(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductSizeViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_product_size, parent, false)
        return ProductSizeViewHolder(view)
    }

    private fun selectedItem(holder: ProductSizeViewHolder) = with(holder.binding) {
        containerLayout.background =
            ContextCompat.getDrawable(root.context, R.drawable.size_selected)
        sizeText.setTextColor(
            ContextCompat.getColor(root.context, R.color.white)
        )
        this
    }

    private fun enableItem(holder: ProductSizeViewHolder) = with(holder.binding) {
        containerLayout.background =
            ContextCompat.getDrawable(root.context, R.drawable.size_available)
        sizeText.setTextColor(
            ContextCompat.getColor(root.context, R.color.req_text)
        )
        this
    }

    /**
     * Turns off the container and greys the row with its own background, an overlay on the inner
     * container and a muted text colour.
     */
    private fun disableItem(holder: ProductSizeViewHolder) = with(holder.binding) {
        containerLayout.isEnabled = false
        containerLayout.background =
            ContextCompat.getDrawable(root.context, R.drawable.size_not_available)
        sizeSubContainer.background =
            ContextCompat.getDrawable(root.context, R.drawable.ic_disabled)
        sizeText.setTextColor(
            ContextCompat.getColor(root.context, R.color.no_available_text)
        )
        this
    }

    /**
     * Keeps at most one SKU selected. For example, tapping index 2 after index 0 clears index 0,
     * sets index 2 and rebinds every row, because two rows changed.
     */
    private fun onItemSelected(position: Int) {
        skus.forEach {
            it.selected = false
        }
        skus[position].selected = true
        notifyDataSetChanged()
    }
}

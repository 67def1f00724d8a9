/*
 * Draws one size card by loading its image with Glide and reports taps through the listener and
 * component position that the adapter copies in before onBind runs.
 */
package com.veldedex.coppelapp.category.department.presentation.component_sizes.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemSizeCircularBinding
import com.bumptech.glide.Glide
import com.veldedex.coppelapp.category.department.presentation.component_sizes.OnClickSizeEvent
import com.veldedex.coppelapp.category.department.presentation.component_sizes.Size

/**
 * ViewHolder circulos de tallas de prendas.
 */
class HolderSize(
    private val binding: ItemSizeCircularBinding
) : RecyclerView.ViewHolder(binding.root) {

    var onClickSizeEvent: OnClickSizeEvent? = null

    /**
     * Sent with every click as the third argument; it stays 1 if the adapter never sets it.
     */
    var positionComponent: Int =1

    fun onBind(size: Size) {
        Glide.with(itemView.context)
            .load(size.image)
            .into(binding.imageSize)

        // Each bind replaces the listener, and the row position is read at tap time, so a detached
        // holder reports NO_POSITION (-1).
        binding.cardSize.setOnClickListener {
            onClickSizeEvent?.onClickSize(size, absoluteAdapterPosition,positionComponent)
        }
    }
}

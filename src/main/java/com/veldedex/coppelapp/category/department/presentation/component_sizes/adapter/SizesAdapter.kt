/*
 * Shows a fixed list of Size items as circular cards. Each row gets a HolderSize, and at bind time
 * the adapter copies its click listener and component position into that holder before binding the
 * item, so a click reports both the item's place in this list and this component's place on the
 * screen.
 */
package com.veldedex.coppelapp.category.department.presentation.component_sizes.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemSizeCircularBinding
import com.veldedex.coppelapp.category.department.presentation.component_sizes.OnClickSizeEvent
import com.veldedex.coppelapp.category.department.presentation.component_sizes.Size
import com.veldedex.coppelapp.category.department.presentation.component_sizes.adapter.holder.HolderSize

/**
 * Adaptador para mostrar los circulos de los talles de las prendas.
 */
class SizesAdapter(
    private val sizes: List<Size>
) : RecyclerView.Adapter<HolderSize>() {

    /**
     * Holders read this only when they are bound, so it must be set before rows are bound, or the
     * list refreshed afterwards.
     */
    var onClickSizeEvent: OnClickSizeEvent? = null
    override fun getItemCount(): Int {
        return sizes.size
    }

    /**
     * Starts at 1 unless the owner sets a position before binding.
     */
    var positionComponent: Int =1

    override fun onBindViewHolder(holder: HolderSize, position: Int) {
        // Holders are recycled, so both fields are copied again on every bind instead of once in
        // onCreateViewHolder.
        holder.onClickSizeEvent = onClickSizeEvent
        holder.positionComponent=positionComponent
        holder.onBind(sizes[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HolderSize {
        val binding = ItemSizeCircularBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return HolderSize(binding)
    }

}

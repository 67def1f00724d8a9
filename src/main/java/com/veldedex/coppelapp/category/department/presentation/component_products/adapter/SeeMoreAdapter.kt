/*
 * Shows a single see-more cell for one carousel: onCreateViewHolder inflates the SeeMoreBinding
 * layout, and onBindViewHolder hands the carousel and the current click listener to HolderSeeMore,
 * which fires the event when the cell is tapped.
 */
package com.veldedex.coppelapp.category.department.presentation.component_products.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.SeeMoreBinding

import com.veldedex.coppelapp.category.department.presentation.component_products.CarouselProducts
import com.veldedex.coppelapp.category.department.presentation.component_products.OnClickSeeMoreEvent
import com.veldedex.coppelapp.category.department.presentation.component_products.adapter.holder.HolderSeeMore

class SeeMoreAdapter(private val carousel: CarouselProducts) : RecyclerView.Adapter<HolderSeeMore>() {

    /**
     * Set this before the list binds, because holders copy it only in onBindViewHolder, so a later
     * change reaches them only after a rebind.
     */
    var onClickSeeMoreEvent: OnClickSeeMoreEvent? = null

    override fun onBindViewHolder(holder: HolderSeeMore, position: Int) {
        holder.onBind(carousel)
        holder.onClickSeeMoreEvent = onClickSeeMoreEvent
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HolderSeeMore {
        return HolderSeeMore(
            SeeMoreBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount() = 1
}

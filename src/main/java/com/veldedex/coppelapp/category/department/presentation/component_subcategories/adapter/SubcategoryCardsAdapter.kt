/*
 * Feeds a fixed list of subcategory cards into a RecyclerView. On every bind, the adapter copies
 * its click callback and component position onto the holder and then lets the holder fill the
 * card. Both values must be set before items are bound, or cards that are already bound keep the
 * older values.
 */
package com.veldedex.coppelapp.category.department.presentation.component_subcategories.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.SubcategoryCardBinding

import com.veldedex.coppelapp.category.department.presentation.component_subcategories.OnClickSubcategoryEvent
import com.veldedex.coppelapp.category.department.presentation.component_subcategories.SubcategoryCard
import com.veldedex.coppelapp.category.department.presentation.component_subcategories.adapter.holder.HolderSubcategoryCard

class SubcategoryCardsAdapter(
    private val subcategories: List<SubcategoryCard>,
) : RecyclerView.Adapter<HolderSubcategoryCard>() {
    var onClickSubcategoryEvent: OnClickSubcategoryEvent? = null
    /**
     * Passed to every holder and reported on click next to the card's own position; it stays 1
     * unless the owner changes it.
     */
    var positionComponent: Int = 1

    override fun getItemCount(): Int {
        return subcategories.size
    }

    override fun onBindViewHolder(holder: HolderSubcategoryCard, position: Int) {
        holder.onClickSubcategoryEvent = onClickSubcategoryEvent
        holder.positionComponent = positionComponent
        holder.onBind(subcategories[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HolderSubcategoryCard {
        val binding = SubcategoryCardBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
        return HolderSubcategoryCard(binding)
    }
}

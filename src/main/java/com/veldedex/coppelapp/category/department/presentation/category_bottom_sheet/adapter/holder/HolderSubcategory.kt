/*
 * Binds one regular subcategory row: it sets the row's name and, on a tap anywhere on the row,
 * publishes that subcategory to the event shared by the adapter.
 */
package com.veldedex.coppelapp.category.department.presentation.category_bottom_sheet.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemSubcategoryBinding
import com.veldedex.coppelapp.category.department.presentation.component_categories.Subcategory
import lifecycle.SingleLiveEvent

open class HolderSubcategory(
    private val binding: ItemSubcategoryBinding
) : RecyclerView.ViewHolder(binding.root) {

    open fun onBind(subcategory: Subcategory, onClickSubcategory: SingleLiveEvent<Subcategory>) {
        binding.textName.text = subcategory.name
        // Set on each bind so that a recycled row reports the subcategory it currently shows.
        itemView.setOnClickListener {
            onClickSubcategory.value = subcategory
        }
    }
}

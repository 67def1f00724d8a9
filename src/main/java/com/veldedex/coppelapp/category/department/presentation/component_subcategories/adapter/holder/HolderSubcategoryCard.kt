/*
 * Shows one subcategory card: onBind sets the name, loads the image with Glide and installs a
 * click listener. The listener reads the callback, the holder's current adapter position and
 * positionComponent only when a click happens, so it sends whatever values the holder holds at
 * that moment.
 */
package com.veldedex.coppelapp.category.department.presentation.component_subcategories.adapter.holder

import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.SubcategoryCardBinding

import com.bumptech.glide.Glide
import com.veldedex.coppelapp.category.department.presentation.component_subcategories.OnClickSubcategoryEvent
import com.veldedex.coppelapp.category.department.presentation.component_subcategories.SubcategoryCard

class HolderSubcategoryCard(private val binding: SubcategoryCardBinding)
    : RecyclerView.ViewHolder(binding.root) {
    var onClickSubcategoryEvent: OnClickSubcategoryEvent? = null
    var positionComponent: Int = 1

    fun onBind(subcategory: SubcategoryCard) {
        binding.name.text = subcategory.name
        Glide.with(itemView.context)
            .load(subcategory.image)
            .into(binding.image)

        itemView.setOnClickListener {
            onClickSubcategoryEvent?.onClickSubcategory(
                subcategory,
                absoluteAdapterPosition,
                positionComponent,
            )
        }
    }
}

/*
 * Binds the see-all row: it draws the name underlined and, when the row is tapped, publishes the
 * bound subcategory to the adapter's shared event.
 */
package com.veldedex.coppelapp.category.department.presentation.category_bottom_sheet.adapter.holder

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SubcategorySeeAllBinding
import com.veldedex.coppelapp.category.department.presentation.component_categories.Subcategory
import lifecycle.SingleLiveEvent

class HolderSubcategorySeeAll(
    private val binding: SubcategorySeeAllBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun onBind(subcategory: Subcategory, onClickSubcategory: SingleLiveEvent<Subcategory>) {
        // Underlining is set on the text Paint, so it applies to whatever text is set afterwards.
        binding.textName.paint?.isUnderlineText = true
        binding.textName.text = subcategory.name
        itemView.setOnClickListener {
            onClickSubcategory.value = subcategory
        }
    }
}

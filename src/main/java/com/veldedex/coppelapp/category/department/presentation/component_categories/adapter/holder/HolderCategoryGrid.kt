/*
 * Binds a Category to the grid item layout, and also gives the card margins only for the
 * "see-all-categories" entry.
 */
package com.veldedex.coppelapp.category.department.presentation.component_categories.adapter.holder

import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.CategoryCircularItemBinding
import com.veldedex.coppelapp.category.department.presentation.component_categories.Category

class HolderCategoryGrid(private val binding: CategoryCircularItemBinding) : HolderCategoryBase(binding) {

    override fun onBind(category: Category) {
        super.onBind(category)
        setName(category.name, binding.textName)
        setImage(category, binding.imageCategory)
        setPadding(category)
    }

    private fun setPadding(category: Category) {
        val layoutParams = binding.cardCategory.layoutParams as ConstraintLayout.LayoutParams
        // The margin is 12dp converted to pixels, so a density of 2.75 gives (12 * 2.75).toInt() =
        // 33px. Other items get 0.
        val padding = if (category.id == "see-all-categories") {
            val density = itemView.context.resources.displayMetrics.density

            (12 * density).toInt()
        } else {
            // The explicit 0 clears margins left over when a recycled see-all holder is reused for
            // a normal item.
            0
        }
        layoutParams.apply {
            marginStart = padding
            marginEnd = padding
            topMargin = padding
        }
        // Assigning the params back makes the view apply the changed margins. Only start, end and
        // top are set, and the bottom margin keeps its layout value.
        binding.cardCategory.layoutParams = layoutParams
    }
}

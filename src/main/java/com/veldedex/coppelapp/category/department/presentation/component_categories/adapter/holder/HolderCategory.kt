/*
 * Binds a Category to the plain circular layout, setting its name and image after the base class
 * sets up the click listener.
 */
package com.veldedex.coppelapp.category.department.presentation.component_categories.adapter.holder

import app.ui.binding.CategoryCircularBinding
import com.veldedex.coppelapp.category.department.presentation.component_categories.Category

class HolderCategory(private val binding: CategoryCircularBinding) : HolderCategoryBase(binding) {

    override fun onBind(category: Category) {
        super.onBind(category)
        setName(category.name, binding.textName)
        setImage(category, binding.imageCategory)
    }
}

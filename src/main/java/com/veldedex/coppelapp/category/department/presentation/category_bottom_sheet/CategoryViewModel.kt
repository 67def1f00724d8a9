/*
 * Holds the state shared by the category dialog and its child screens at activity scope: the
 * category being shown, the department name and categories component taken from the arguments, and
 * a one-time event for subcategory taps.
 */
package com.veldedex.coppelapp.category.department.presentation.category_bottom_sheet

import androidx.lifecycle.ViewModel
import com.veldedex.coppelapp.category.department.presentation.component_categories.CategoriesComponent
import com.veldedex.coppelapp.category.department.presentation.component_categories.Category
import com.veldedex.coppelapp.category.department.presentation.component_categories.Subcategory
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import lifecycle.SingleLiveEvent

@HiltViewModel
class CategoryViewModel @Inject constructor() : ViewModel() {
    val onClickSubcategory = SingleLiveEvent<Subcategory>()
    var category: Category? = null
    var categoriesComponent: CategoriesComponent? = null
    var nameDepartment = ""
}

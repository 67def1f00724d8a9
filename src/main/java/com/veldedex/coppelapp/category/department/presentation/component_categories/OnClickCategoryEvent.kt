/*
 * Receives a tapped category with its row position, the component position and the enclosing
 * component.
 */
package com.veldedex.coppelapp.category.department.presentation.component_categories

interface OnClickCategoryEvent {
    fun onClickCategory(category: Category, position: Int, positionComponent: Int, component: CategoriesComponent?)
}

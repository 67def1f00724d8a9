package com.veldedex.coppelapp.category.department.presentation.component_subcategories

/**
 * Interface para cuando se da click en una subcategoria.
 */
interface OnClickSubcategoryEvent {
    /**
     * position is the card's adapter position; positionComponent is the value set on the adapter.
     */
    fun onClickSubcategory(subcategory: SubcategoryCard, position: Int,positionComponent:Int)
}

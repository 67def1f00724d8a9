/*
 * Callback for a tapped brand, giving its index and the component position.
 */
package com.veldedex.coppelapp.category.department.presentation.component_brands

interface OnClickBrandEvent {
    fun onClickBrand(brands: Brand, position: Int, componentPosition: Int)
}

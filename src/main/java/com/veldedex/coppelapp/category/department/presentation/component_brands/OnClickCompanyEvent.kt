/*
 * Callback for a tapped company, giving its index and the component position.
 */
package com.veldedex.coppelapp.category.department.presentation.component_brands

interface OnClickCompanyEvent {
    fun onClickCompany(brands: Brand, position: Int, componentPosition: Int)
}

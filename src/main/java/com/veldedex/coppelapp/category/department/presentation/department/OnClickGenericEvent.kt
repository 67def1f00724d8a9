/*
 * Callback for a generic component click; its arguments line up with those of
 * getGenericClickECommerceParams.
 */
package com.veldedex.coppelapp.category.department.presentation.department

interface OnClickGenericEvent {
    fun onClickGeneric(componentName: String, componentPosition: Int, componentIndex: Int, promotionName: String, creativeName: String)
}

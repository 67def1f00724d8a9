/*
 * Callback reporting a product tap with its analytics info and position.
 */
package com.veldedex.coppelapp.category.department.presentation.component_products

interface OnClickProductEvent {
    fun onClickProduct(productAnalyticsInfo: ProductAnalyticsInfo, position: Int)
}

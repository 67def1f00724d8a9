/*
 * Callback reporting an add-to-cart tap with its product analytics info and position.
 */
package com.veldedex.coppelapp.category.department.presentation.component_products

interface OnClickAddToCartEvent {
    fun onClickAddToCart(productAnalyticsInfo: ProductAnalyticsInfo, position: Int)
}

/*
 * Models one cart line: prices, dates and statuses stay strings, and quantities are integers.
 */
package com.veldedex.coppelapp.features.checkout.cart.domain.model

import com.veldedex.coppelapp.features.checkout.cart.data.remote.response.cart_dto.CartCatalogEntryView

/**
 * Every property has a default, so a bare constructor call gives empty strings, zero quantities
 * and an empty catalog view.
 */
data class CartOrderItem(
    var createDate: String = "",
    var currency: String = "",
    var lastUpdateDate: String = "",
    var orderItemId: String = "",
    var orderItemInventoryStatus: String = "",
    var orderItemPrice: String = "",
    var orderItemStatus: String = "",
    var quantity: Int = 0,
    var discountApplied: String = "",
    var size: String = "",
    var mutableQuantity: Int = 0,
    var catalogEntryView: CartCatalogEntryView = CartCatalogEntryView(),
    var parentId: String = "",
    var rangeDeliveryDate: String = ""
)

/*
 * Holds one cart line from a remote JSON response, with price, quantity and dates kept as strings
 * and the catalog entry nested.
 */
package com.veldedex.coppelapp.features.checkout.cart.data.remote.response.cart_dto

import com.google.gson.annotations.SerializedName

/**
 * Only size is nullable, and the Gson annotation maps the capitalized JSON key CatalogEntryView
 * onto catalogEntryView.
 */
data class CartOrderItem(
    var createDate: String,
    var currency: String,
    var lastUpdateDate: String,
    var orderItemId: String,
    var orderItemInventoryStatus: String,
    var orderItemPrice: String,
    var orderItemStatus: String,
    var quantity: String,
    var discountApplied: String,
    var size: String?,
    @SerializedName("CatalogEntryView")
    var catalogEntryView: CartCatalogEntryView = CartCatalogEntryView(),
    var parentId: String,
    var rangeDeliveryDate: String
)

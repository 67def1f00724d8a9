/*
 * Models a cart response as nested holders: meta beside data, whose response field carries the
 * cart body with items, sale summary, totals and error fields.
 */
package com.veldedex.coppelapp.features.checkout.cart.data.remote.response.cart_dto

import com.veldedex.coppelapp.retrofit.Meta

class GetCartResponseDTO(val meta: Meta, val data: ResponseDTO) {
    data class ResponseDTO(val response: GetCartDTO)

    /**
     * Amounts and counts are held as strings, and every field except errorCode and userMessage has
     * a default, so those two must be passed when building one in Kotlin.
     */
    data class GetCartDTO(
        var buyerId: String = "",
        var grandTotal: String = "",
        var lastUpdateDate: String = "",
        var orderId: String = "",
        var orderItem: java.util.ArrayList<CartOrderItem> = ArrayList(),
        var saleResume: CartSaleResume = CartSaleResume(),
        var orderStatus: String = "",
        var recordSetComplete: String = "",
        var recordSetCount: String = "",
        var recordSetStartNumber: String = "",
        var recordSetTotal: String = "",
        var shipAsComplete: String = "",
        var totalAdjustment: String = "",
        var totalProductPrice: String = "",
        var totalProductQuantity: String = "",
        var amountLimit: String = "",
        var shippingCopyCost: String = "",
        val errorCode: String?,
        val userMessage: String?
    )
}

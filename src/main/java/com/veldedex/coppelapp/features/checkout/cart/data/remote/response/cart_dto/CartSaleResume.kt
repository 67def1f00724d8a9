/*
 * Summarizes cart totals, with discount, subtotal and total as strings, and the minimum amount and
 * shipping cost as integers.
 */
package com.veldedex.coppelapp.features.checkout.cart.data.remote.response.cart_dto

data class CartSaleResume(
    var discount: String = "",
    var subtotal: String = "",
    var total: String = "",
    var amountMin: Int = 0,
    var shippingCost: Int = 0,
    var shippingTag: String = ""
)

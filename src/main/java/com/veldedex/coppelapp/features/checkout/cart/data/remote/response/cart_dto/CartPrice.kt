/*
 * Pairs a price value with its usage label, both strings defaulting to empty.
 */
package com.veldedex.coppelapp.features.checkout.cart.data.remote.response.cart_dto

data class CartPrice(
    var usage: String = "",
    var value: String = ""
)

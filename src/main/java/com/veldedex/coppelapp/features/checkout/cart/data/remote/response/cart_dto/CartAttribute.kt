/*
 * Holds a named cart attribute and its string values; both default to empty.
 */
package com.veldedex.coppelapp.features.checkout.cart.data.remote.response.cart_dto

data class CartAttribute (
    var name: String = "",
    var values: List<String> = listOf()
)

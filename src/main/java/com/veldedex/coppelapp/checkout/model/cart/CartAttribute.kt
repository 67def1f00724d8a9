package com.veldedex.coppelapp.checkout.model.cart

/**
 * Holds a named cart attribute and its values; toString gives only the name.
 */
data class CartAttribute(
    var name: String = "",
    var values: List<String> = listOf()
) {
    override fun toString(): String = name
}

/*
 * Immutable record linking a product ID and part number to a selected size; every field defaults
 * to empty.
 */
package com.veldedex.coppelapp.product.model

data class ItemSelectSize(
    val productId: String = "",
    val partNumber: String = "",
    val sizeSelected: String = ""
)

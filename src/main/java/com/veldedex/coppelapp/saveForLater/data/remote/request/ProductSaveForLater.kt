/*
 * Holds one saved product's part number, product id and quantity.
 */
package com.veldedex.coppelapp.saveForLater.data.remote.request

data class ProductSaveForLater(
    val partNumber: String,
    val productId: String,
    val quantity: Int
)

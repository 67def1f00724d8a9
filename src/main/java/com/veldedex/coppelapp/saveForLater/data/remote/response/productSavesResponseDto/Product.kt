/*
 * Describes one saved product by its identifiers, image paths, Price entries and Sku variants,
 * with quantity kept as text.
 */
package com.veldedex.coppelapp.saveForLater.data.remote.response.productSavesResponseDto

data class Product(
    val categoryId: String,
    val giftListItemID: String,
    val isMarketplace: Boolean,
    val name: String,
    val parentUniqueID: String,
    val partNumber: String,
    val pathImages: List<String>,
    val price: List<Price>,
    val quantity: String,
    val skus: List<Sku>,
    val uniqueID: String,
)

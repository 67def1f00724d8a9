/*
 * Holds one saved-for-later product in domain form; its price and skus fields reuse the remote
 * response types Price and Sku, so this model changes whenever those DTOs do.
 */
package com.veldedex.coppelapp.saveForLater.domain.model

import com.veldedex.coppelapp.saveForLater.data.remote.response.productSavesResponseDto.Price
import com.veldedex.coppelapp.saveForLater.data.remote.response.productSavesResponseDto.Sku

data class ProductSaved(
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
    val uniqueID: String
)

/*
 * Carries one SKU's stock count, status, part number and display copy; constructor calls that omit
 * size get an empty string.
 */
package com.veldedex.coppelapp.features.product_detail.data.remote.response.detail_dto

data class Sku(
    val availableQuantity: Int,
    val copy: String,
    val copyColor: String,
    val inventoryStatus: String,
    val partNumber: String,
    val productId: String,
    val size: String = "",
)

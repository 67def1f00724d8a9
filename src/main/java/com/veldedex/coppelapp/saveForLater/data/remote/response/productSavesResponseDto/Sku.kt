/*
 * Describes one Sku variant with available stock, inventory status, copy text and color,
 * identifiers, and a size defaulting to empty.
 */
package com.veldedex.coppelapp.saveForLater.data.remote.response.productSavesResponseDto

data class Sku(
    val availableQuantity: Int,
    val copy: String,
    val copyColor: String,
    val inventoryStatus: String,
    val partNumber: String,
    val productId: String,
    val size: String = "",
)

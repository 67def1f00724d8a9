/*
 * Mutable record of a part number's available quantity, inventory status and product ID,
 * defaulting to zero or empty.
 */
package com.veldedex.coppelapp.product.model

data class FurnitureSkus(
    var availableQuantity: Long = 0,
    var inventoryStatus: String = "",
    var partNumber: String = "",
    var productId: String = ""
)

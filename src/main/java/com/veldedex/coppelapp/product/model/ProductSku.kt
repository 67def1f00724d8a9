/*
 * Mutable model of one product SKU whose fields default to zero or an empty string; its string
 * form is only productId.
 */
package com.veldedex.coppelapp.product.model

data class ProductSku (
    var availableQuantity: Int = 0,
    var inventoryStatus: String = "",
    var partNumber: String = "",
    var productId: String = "",
    var size: String = "",
    var copy: String = "",
    var copyColor: String = ""
) {
    override fun toString(): String {
        return productId
    }
}

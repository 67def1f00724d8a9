/*
 * Describes one product variant with its stock, display text, optional size and a mutable selected
 * flag.
 */
package com.veldedex.coppelapp.features.product_detail.domain.model

data class ProductSku(
    val availableQuantity: Int,
    val copy: String,
    val copyColor: String,
    val inventoryStatus: String,
    val partNumber: String,
    val productId: String,
    val size: String?,
    var selected: Boolean = false
)

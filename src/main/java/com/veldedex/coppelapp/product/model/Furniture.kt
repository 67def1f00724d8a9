/*
 * Mutable product record with name, price entries, image paths, identifiers and SKU list; each
 * property has a default, so it can be built without arguments.
 */
package com.veldedex.coppelapp.product.model

data class Furniture(
    var principal: Boolean = true,
    var name: String = "",
    var catEntField2: String = "",
    var price: MutableList<FurniturePrice> = mutableListOf(),
    var pathImages: MutableList<String> = mutableListOf(),
    var isChecked: Boolean = true,
    var uniqueId: String = "",
    var parentUniqueID: String = "",
    var skuProductId: String = "",
    var skuPartNumber: String = "",
    var partNumber: String = "",
    var skus: MutableList<FurnitureSkus> = mutableListOf()
)

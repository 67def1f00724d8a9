/*
 * Holds one item of a product combo as a mutable record, pairing its name, prices, image paths and
 * identifiers with the Price and Sku types from the remote detail response.
 */
package com.veldedex.coppelapp.features.product_detail.domain.model

import com.veldedex.coppelapp.features.product_detail.data.remote.response.detail_dto.Price
import com.veldedex.coppelapp.features.product_detail.data.remote.response.detail_dto.Sku

/**
 * Every property has a default, so ComboEntry() gives an entry that starts principal and checked,
 * with empty strings and lists; all fields are var and can be changed in place.
 */
data class ComboEntry(
    var principal: Boolean = true,
    var name: String = "",
    var catEntField2: String = "",
    var price: List<Price> = ArrayList(),
    var pathImages: List<String> = ArrayList(),
    var isChecked: Boolean = true,
    var uniqueId: String = "",
    var parentUniqueID: String = "",
    var skuProductId: String = "" ,
    var skuPartNumber: String = "" ,
    var partNumber: String = "",
    var skus: List<Sku> = ArrayList()
)

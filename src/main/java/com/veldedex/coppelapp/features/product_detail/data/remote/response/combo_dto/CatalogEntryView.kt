package com.veldedex.coppelapp.features.product_detail.data.remote.response.combo_dto

import com.veldedex.coppelapp.features.product_detail.data.remote.response.detail_dto.Price
import com.veldedex.coppelapp.features.product_detail.data.remote.response.detail_dto.Sku
import com.veldedex.coppelapp.home.model.Ribbons
import com.google.gson.annotations.SerializedName

/**
 * JSON keys buyable and price_veldedex map to available and priceVeldedex. Four parameters lack
 * defaults, so Gson skips the constructor, and absent fields stay null or false instead of taking
 * these defaults.
 */
data class CatalogEntryView(
    var principal: Boolean = true,
    @SerializedName("buyable")
    var available: Boolean = true,
    var catEntField2: String = "",
    var hasSingleSKU: Boolean = true,
    var isMarketplace: Boolean = false,
    var name: String = "",
    var parentUniqueID: String = "",
    var partNumber: String = "",
    var pathImages: List<String>,
    var price: List<Price>,
    @SerializedName("price_veldedex")
    var priceVeldedex: String = "",
    var ribbons: List<Ribbons>,
    var skus: List<Sku>,
    var uniqueID: String = ""
)

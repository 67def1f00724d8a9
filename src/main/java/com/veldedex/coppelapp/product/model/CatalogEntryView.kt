package com.veldedex.coppelapp.product.model

import com.google.gson.annotations.SerializedName

/**
 * The list properties have no defaults, so constructor callers must supply them; Gson reads the
 * "price_veldedex" JSON key into priceVeldedex.
 */
data class CatalogEntryView(
	var principal: Boolean = true,
	var buyable: Boolean = true,
	var catEntField2: String = "",
	var hasSingleSKU: Boolean = true,
	var isMarketplace: Boolean = false,
	var name: String = "",
	var parentUniqueID: String = "",
	var partNumber: String = "",
	var pathImages: MutableList<String>,
	var price: MutableList<FurniturePrice>,
	@SerializedName("price_veldedex") var priceVeldedex: String = "",
	var ribbons: MutableList<FurnitureRibbons>,
	var skus: MutableList<FurnitureSkus>,
	var uniqueID: String = ""
)

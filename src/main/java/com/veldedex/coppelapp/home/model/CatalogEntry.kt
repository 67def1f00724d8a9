/*
 * Holds one catalog product with its ribbons, images, prices and marketplace seller data, as read
 * by Gson. Three fields take differently named JSON keys through SerializedName.
 */
package com.veldedex.coppelapp.home.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin adds a no-argument constructor, and keys absent from
 * the JSON keep these defaults.
 */
data class CatalogEntry(
    var ribbons: ArrayList<Ribbons> = arrayListOf(),
    var name: String = "",
    var partNumber: String = "",
    var pathImages: ArrayList<String> = arrayListOf(),
    var price: ArrayList<CatalogPrice> = arrayListOf(),
    var price_veldedex: String = "",
    var uniqueID: String = "",
    var hasSingleSKU: Boolean = false,
    var singleSKUUniqueID: String = "",
    var parentUniqueID: String = "",
    var singleSKUCatalogEntryID: String = "",
    var catEntField2: String = "",
    var isMarketplace: Boolean = false,
    @SerializedName(value = "MP_seller_id")
    var sellerId: String = "",
    @SerializedName(value = "MP_seller_name")
    var sellerName: String = "",
    var buyeable: Boolean = true,
    @SerializedName(value = "shipping_tag")
    var freeShippingTag: String = ""
){
    /**
     * Returns just the name instead of the generated text listing every field.
     */
    override fun toString(): String = name
}

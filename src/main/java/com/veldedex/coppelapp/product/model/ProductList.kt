/*
 * Gson model of a product listing; the keys price_veldedex, skus and sequence map to renamed
 * properties, with error fields alongside.
 */
package com.veldedex.coppelapp.product.model

import com.google.gson.annotations.SerializedName

data class ProductList(
    var categoryId: String = "",
    @SerializedName("price_veldedex")
    var priceVeldedex: String = "",
    @SerializedName("skus")
    var sku: ArrayList<ProductSku> = arrayListOf(),
    var errorCode: String = "",
    var userMessage: String = "",
    @SerializedName("sequence")
    var sequence: Map<String, Any> = mapOf()
){
    /**
     * Prints only categoryId, not the whole listing.
     */
    override fun toString(): String {
        return categoryId
    }
}

/*
 * Holds one carousel product; Gson binds the seller and marketplace fields to their SerializedName
 * keys and the other fields to their property names.
 */
package com.veldedex.coppelapp.product.model

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class ProductCarousel(
    var name: String,
    var price: ArrayList<ProductPrice>,
    var img: ArrayList<String>,
    var attributes: ArrayList<ProductAttributes>,
    var uniqueId: String,
    @SerializedName("MP_seller_id") var sellerId : String = "",
    @SerializedName("MP_seller_name") var sellerName: String = "",
    @SerializedName("isMKP") var isMarketplaceProduct : Boolean = false
) {
    /**
     * String conversion yields just the product name.
     */
    override fun toString(): String {
        return name
    }
}

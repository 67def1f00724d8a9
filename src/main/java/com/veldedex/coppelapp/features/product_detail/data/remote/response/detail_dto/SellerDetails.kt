/*
 * Holds one seller's offer for a product as read by Gson from a JSON detail response, with each
 * property filled from the JSON key named in its annotation; every value, including prices and
 * ids, is kept as a string.
 */
package com.veldedex.coppelapp.features.product_detail.data.remote.response.detail_dto

import com.google.gson.annotations.SerializedName

data class SellerDetails(
    @SerializedName("weightage")
    val weightAge: String,
    @SerializedName("condition")
    val condition: String,
    @SerializedName("leadTimeToShip")
    val leadTimeToShip: String,
    @SerializedName("offerPrice")
    val offerPrice: String,
    @SerializedName("original_price")
    val originalPrice: String,
    @SerializedName("seller_name")
    val sellerName: String,
    @SerializedName("warranty_policy")
    val warrantyPolicy: String,
    @SerializedName("SKU_partnumber")
    val skuPartNumber: String,
    @SerializedName("return_policy")
    val returnPolicy: String,
    @SerializedName("mpOfferId")
    val offerId: String,
    @SerializedName("seller_id")
    val sellerId: String,
    @SerializedName("catentry_id")
    val uniqueID: String

){
    /**
     * Replaces the text the data class would generate from all fields, so string templates and
     * logs show only the seller id.
     */
    override fun toString(): String {
        return sellerId
    }
}

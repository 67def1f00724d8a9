/*
 * Read-only model of a seller's offer for a SKU, with every field a String and no defaults. Gson
 * binds each property to the JSON key in its @SerializedName, and for several fields that key
 * differs from the property name, such as catentry_id for uniqueID.
 */
package com.veldedex.coppelapp.product.model

import com.google.gson.annotations.SerializedName

data class SellerDetails(
    @SerializedName("weightage") val weightAge: String,
    @SerializedName("condition") val condition: String,
    @SerializedName("leadTimeToShip") val leadTimeToShip: String,
    @SerializedName("offerPrice") val offerPrice: String,
    @SerializedName("seller_name") val sellerName: String,
    @SerializedName("warranty_policy") val warrantyPolicy: String,
    @SerializedName("SKU_partnumber") val skuPartNumber: String,
    @SerializedName("return_policy") val returnPolicy: String,
    @SerializedName("mpOfferId") val offerId: String,
    @SerializedName("seller_id") val sellerId: String,
    @SerializedName("catentry_id") val uniqueID: String
) {
    /**
     * The string form drops the offer details and shows only the seller id.
     */
    override fun toString(): String {
        return sellerId
    }
}

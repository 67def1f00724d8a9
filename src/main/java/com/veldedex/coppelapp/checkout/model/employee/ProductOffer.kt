/*
 * Gson model pairing a marketplace total with a ProductOfferDetail read from the "datosDescuento"
 * key.
 */
package com.veldedex.coppelapp.checkout.model.employee

import com.google.gson.annotations.SerializedName

data class ProductOffer(
    var totalMarketplace: String = "",
    @SerializedName("datosDescuento")
    var productOfferDetail: ProductOfferDetail = ProductOfferDetail()
) {
    /**
     * Replaces the data-class form, so string interpolation shows only the collaborator value.
     */
    override fun toString(): String {
        return productOfferDetail.collaborator
    }
}

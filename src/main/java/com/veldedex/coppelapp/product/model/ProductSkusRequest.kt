/*
 * Request parameters for fetching a product's SKUs; toString returns only productId.
 */
package com.veldedex.coppelapp.product.model

import com.veldedex.coppelapp.helpers.Helpers
import com.google.gson.annotations.SerializedName

data class ProductSkusRequest (
    var productId: String = "",
    var storeId: String = "",
    var cityId: String = "",
    var env: String = "",
    @SerializedName("x_regionTelcel")
    var carrierLocation: String = Helpers.getPrefe("carrier_location","")
) {
    override fun toString(): String {
        return productId
    }
}

/*
 * Holds the parameters of a single product-detail request. When omitted, carrierLocation is read
 * from the carrier_location preference at each construction and is serialized as x_regionTelcel.
 */
package com.veldedex.coppelapp.product.model

import com.veldedex.coppelapp.helpers.Helpers
import com.google.gson.annotations.SerializedName

data class ProductDetail @JvmOverloads constructor(
    var storeId: String,
    var productId: String,
    var cityId: String = "",
    var env: String = "",
    @SerializedName("x_regionTelcel")
    var carrierLocation: String = Helpers.getPrefe("carrier_location", "")
) {
    /**
     * Returns only storeId, so logs and string templates hide the product and the other fields.
     */
    override fun toString(): String {
        return storeId
    }
}

/*
 * Holds the parameters for looking up a product by part number, and Gson writes carrierLocation
 * under the JSON key x_regionTelcel.
 */
package com.veldedex.coppelapp.product.model

import com.veldedex.coppelapp.helpers.Helpers
import com.google.gson.annotations.SerializedName

data class ProductFromPartNumber @JvmOverloads constructor(
    var storeId: String = Helpers.getPrefe("storeid_default", ""),
    var partNumber: String = "",
    var cityId: String = "",
    var env: String = "",
    @SerializedName("x_regionTelcel")
    var carrierLocation: String = Helpers.getPrefe("carrier_location", ""),
){
    override fun toString(): String {
        return storeId
    }
}

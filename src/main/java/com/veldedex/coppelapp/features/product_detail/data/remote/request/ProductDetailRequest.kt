/*
 * Product detail request whose city, store and carrier location come from saved preferences when
 * it is built; Gson sends carrierLocation as x_regionTelcel.
 */
package com.veldedex.coppelapp.features.product_detail.data.remote.request

import com.veldedex.coppelapp.helpers.Helpers
import com.google.gson.annotations.SerializedName

data class ProductDetailRequest(
    val cityId: String = Helpers.getPrefe("num_ciudad"),
    val productId: String? = null,
    val partNumber: String? = null,
    val storeId: String = Helpers.getPrefe("storeid_default"),
    @SerializedName("x_regionTelcel") val carrierLocation: String = Helpers.getPrefe("carrier_location")
){
    /**
     * Each builder makes a new request that reads the preferences again and takes nothing from
     * this instance.
     */
    fun getProductById(productId: String) = ProductDetailRequest(productId = productId)
    fun getProductByPartNumber(partNumber: String) = ProductDetailRequest(partNumber = partNumber)
}

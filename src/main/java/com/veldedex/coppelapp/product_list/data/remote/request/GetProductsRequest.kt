package com.veldedex.coppelapp.product_list.data.remote.request

import com.veldedex.coppelapp.helpers.Helpers
import com.google.gson.annotations.SerializedName

/**
 * Defaults read saved preferences each time an instance is built, so later changes don't reach
 * existing requests; city serializes as "cityVeldedex".
 */
data class GetProductsRequest(@SerializedName("cityVeldedex") val city: String = Helpers.getPrefe("num_ciudad"),
                              val env: String = "",
                              val orderBy: String = "13",
                              var pageNumber: String = "1",
                              val pageSize: String = "20",
                              var searchTerm: String = "",
                              val storeId: String = Helpers.getPrefe("storeid_default"),
                              var typeContent: String = "",
                              @SerializedName("x_regionTelcel")
                              var carrierLocation: String = Helpers.getPrefe("carrier_location"),
                              var isSimilarProduct:Boolean = false,
                              var categoryId:String = "")

/*
 * Request body for changing saved products, sent under the JSON key "item", with list "forlater"
 * by default.
 */
package com.veldedex.coppelapp.saveForLater.data.remote.request

import com.google.gson.annotations.SerializedName

data class ModifyProductsRequest(
    val env: String = "",
    @SerializedName(value = "item")
    var productSaveForLater: List<ProductSaveForLater>,
    val list: String = "forlater"
)

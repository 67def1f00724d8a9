/*
 * Describes one size row: its short label and measurement entries from the JSON, plus mutable
 * selection, availability and product-identifier fields.
 */
package com.veldedex.coppelapp.features.product_detail.data.remote.response.size_guide_dto

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RowSizeItem(
    @SerializedName("talla")
    val abbreviatedSize: String = "",
    @SerializedName("tipos")
    val sizeItemList: ArrayList<SizeItem> = arrayListOf(),
    @SerializedName("isChecked")
    var isChecked: Boolean = false,
    @SerializedName("isAvailable")
    var isAvailable: Boolean = false,
    @SerializedName("partNumber")
    var partNumber: String = "",
    @SerializedName("productId")
    var productId: String = ""
) : Serializable

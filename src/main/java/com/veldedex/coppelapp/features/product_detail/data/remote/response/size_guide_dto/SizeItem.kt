/*
 * Holds one measurement of a size row as strings in inches and centimeters, with its name; all
 * default to empty.
 */
package com.veldedex.coppelapp.features.product_detail.data.remote.response.size_guide_dto

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SizeItem(
    @SerializedName("pulgadas")
    val inches: String = "",
    @SerializedName("centimetros")
    val centimeters: String = "",
    @SerializedName("nombre")
    val sizeName: String = ""
) : Serializable

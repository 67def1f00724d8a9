/*
 * Carries one size-guide column name from JSON key "nombre", defaulting to empty.
 */
package com.veldedex.coppelapp.features.product_detail.data.remote.response.size_guide_dto

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ColumnSizeItem (
    @SerializedName("nombre")
    val columnName: String = ""
) : Serializable

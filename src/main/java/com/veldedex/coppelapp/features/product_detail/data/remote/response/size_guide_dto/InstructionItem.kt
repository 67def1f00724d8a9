/*
 * Holds a name and description from JSON keys "nombre" and "descripcion", each an empty string by
 * default.
 */
package com.veldedex.coppelapp.features.product_detail.data.remote.response.size_guide_dto

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class InstructionItem(
    @SerializedName("nombre")
    val instructionName: String = "",
    @SerializedName("descripcion")
    val descriptionName: String = ""
) : Serializable

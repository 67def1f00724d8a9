/*
 * Pairs an image URL with instruction items, both empty by default; the list's elements are
 * Serializable too.
 */
package com.veldedex.coppelapp.features.product_detail.data.remote.response.size_guide_dto

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Instruction(
    @SerializedName("urlimagen")
    val imageUrl: String = "",
    @SerializedName("tipos")
    val instructionItemList: ArrayList<InstructionItem> = arrayListOf()
) : Serializable

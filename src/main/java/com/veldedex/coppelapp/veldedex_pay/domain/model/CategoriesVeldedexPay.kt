/*
 * Category record for Gson, where the JSON keys "img" and "nombre" fill image and name.
 */
package com.veldedex.coppelapp.veldedex_pay.domain.model

import com.google.gson.annotations.SerializedName

/**
 * The id and isSelected fields keep their own names as JSON keys.
 */
data class CategoriesVeldedexPay(
    @SerializedName("img")
    var image: String,

    @SerializedName("nombre")
    var name:String,

    var id:Int,
    var isSelected:Boolean = false
)

package com.veldedex.coppelapp.category.department.presentation.component_subcategories

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Representa las opciones del tipo subcategoria.
 */
@Parcelize
data class SubcategoryCard(
    @SerializedName("name")
    val name: String = "",

    @SerializedName("img")
    val image: String = "",

    @SerializedName("destination")
    val destination: String = "",

    @SerializedName("type")
    val type: String = ""
) : Parcelable

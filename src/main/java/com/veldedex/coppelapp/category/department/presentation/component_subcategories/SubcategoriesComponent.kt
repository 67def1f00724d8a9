package com.veldedex.coppelapp.category.department.presentation.component_subcategories

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Componente de tipo subcategorias.
 */
@Parcelize
data class SubcategoriesComponent(
    @SerializedName("copy")
    val copy: String = "",

    @SerializedName("subcategories")
    val subcategories: List<SubcategoryCard> = listOf()
) : Parcelable

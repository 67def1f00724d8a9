/*
 * One category that Gson maps from JSON keys differing from the property names, with nested
 * subcategories. It is parcelled by hand so it can be carried inside CategoriesComponent.
 */
package com.veldedex.coppelapp.category.department.presentation.component_categories

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Category(
    @SerializedName("uniqueID")
    val id: String = "",

    @SerializedName("name")
    val name: String = "",

    @SerializedName("parentCatalogGroupID")
    val idParent: String = "",

    @SerializedName("img")
    val image: String = "",

    @SerializedName("subCategories")
    val subcategories: List<Subcategory> = emptyList(),

    @SerializedName("type")
    val type: String = "",

    @SerializedName("destination")
    val destination: String = ""
): Parcelable {
    /**
     * Mirrors writeToParcel field for field: four strings, then a subcategory count followed by
     * that many Subcategory records, then type and destination. The non-null assertions rely on
     * the writer having stored non-null strings.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        List(parcel.readInt()) { Subcategory.CREATOR.createFromParcel(parcel) },
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(idParent)
        parcel.writeString(image)
        // The count is written before the items so the reader knows how many Subcategory records
        // to consume. For example, two subcategories write 2 and then two records, and an empty
        // list writes only 0.
        parcel.writeInt(subcategories.size)
        for (subcategory in subcategories) {
            subcategory.writeToParcel(parcel, flags)
        }
        parcel.writeString(type)
        parcel.writeString(destination)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Category> {
        override fun createFromParcel(parcel: Parcel) = Category(parcel)

        override fun newArray(size: Int) = arrayOfNulls<Category>(size)
    }
}

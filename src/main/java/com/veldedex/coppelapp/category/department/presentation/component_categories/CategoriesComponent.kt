/*
 * A Gson-mapped categories block holding heading copy, a category list and a layout type, which
 * can travel in a Bundle as a Parcelable.
 */
package com.veldedex.coppelapp.category.department.presentation.component_categories

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CategoriesComponent(
    @SerializedName("copy")
    val copy: String = "",

    @SerializedName("categories")
    val categories: List<Category> = emptyList(),

    @SerializedName("navigationType")
    val type: String = ""

): Parcelable {
    /**
     * Reads the fields in the exact order that writeToParcel writes them: copy, then a count, then
     * that many Category records, then type. Any change to one side must be mirrored in the other.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        List(parcel.readInt()) { Category.CREATOR.createFromParcel(parcel) },
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(copy)
        parcel.writeInt(categories.size)
        for (category in categories) {
            category.writeToParcel(parcel, flags)
        }
        parcel.writeString(type)
    }

    override fun describeContents(): Int = 0

    /**
     * Named CREATOR so the Android framework finds it when unparceling, for example from fragment
     * arguments.
     */
    companion object CREATOR : Parcelable.Creator<CategoriesComponent> {
        override fun createFromParcel(parcel: Parcel) = CategoriesComponent(parcel)

        override fun newArray(size: Int) = arrayOfNulls<CategoriesComponent>(size)
    }

}

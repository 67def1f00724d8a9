/*
 * Makes a category tree node that Gson fills from JSON and that can travel inside an Android
 * Parcel. Writing puts the three strings first, then the child count, then each child written
 * recursively. Reading mirrors that order, so both sides must change together.
 */
package com.veldedex.coppelapp.category.department.presentation.component_categories

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Subcategory(
    @SerializedName("uniqueID")
    val id: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("parentCatalogGroupID")
    val idParent: String = "",
    @SerializedName("subCategories")
    val subcategories: List<Subcategory> = emptyList()
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Subcategory> = Creator()
    }

    class Creator : Parcelable.Creator<Subcategory> {
        /**
         * Reads in the same order writeToParcel writes. The non-null assertions hold because the
         * three written fields are non-null Strings.
         */
        override fun createFromParcel(`in`: Parcel): Subcategory {
            return Subcategory(
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readString()!!,
                (0 until `in`.readInt()).map {
                    CREATOR.createFromParcel(
                        `in`
                    )
                }
            )
        }

        override fun newArray(size: Int): Array<Subcategory?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeString(idParent)
        // The size must come before the children, because the reader uses it to know how many
        // nested records follow.
        out.writeInt(subcategories.size)
        subcategories.forEach { item ->
            item.writeToParcel(out, flags)
        }

    }
}

/*
 * Carries one products component decoded by Gson from the annotated JSON keys, defaulting to empty
 * strings and zero, and flattens it into a Parcel field by field.
 */
package com.veldedex.coppelapp.category.department.presentation.component_products

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ProductsComponent(
    @SerializedName("copy") val copy: String = "",
    @SerializedName("searchTerm") val searchTerm: String = "",
    @SerializedName("size") val size: Int = 0,
    @SerializedName("type") val type: String = ""
) : Parcelable {

    /**
     * createFromParcel reads the four values back in this same order, so any added or reordered
     * field must change both methods together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(copy)
        dest.writeString(searchTerm)
        dest.writeInt(size)
        dest.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProductsComponent> {
        override fun createFromParcel(parcel: Parcel): ProductsComponent {
            return ProductsComponent(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<ProductsComponent?> {
            return arrayOfNulls(size)
        }
    }
}

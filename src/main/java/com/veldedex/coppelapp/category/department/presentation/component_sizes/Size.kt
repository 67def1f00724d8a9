/*
 * One size tile decoded by Gson, where the JSON key "img" fills image, flattened into a Parcel as
 * three strings.
 */
package com.veldedex.coppelapp.category.department.presentation.component_sizes

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Size(
    @SerializedName("copy") val copy: String = "",
    @SerializedName("img") val image: String = "",
    @SerializedName("searchTerm") val searchTerm: String = "",
) : Parcelable {
    /**
     * SizesComponent writes each Size inline with this method and reads it back with
     * createFromParcel, so the order copy, image, searchTerm must match in both.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(copy)
        dest.writeString(image)
        dest.writeString(searchTerm)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Size> {
        override fun createFromParcel(parcel: Parcel): Size {
            return Size(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<Size?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Parcelable card model for one brand or company, filled from JSON by Gson through the
 * SerializedName keys. The JSON keys colorRibbon and backgroundRibbon land in textColor and
 * backgroundColor. Every field is a non-null string with a default, so a missing key keeps its
 * default rather than becoming null.
 */
package com.veldedex.coppelapp.category.department.presentation.component_brands

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Brand(
    @SerializedName("name") val name: String = "",
    @SerializedName("img") val image: String = "",
    @SerializedName("searchTerm") val searchTerm: String = "",
    @SerializedName("type") val type: String = "",
    @SerializedName("destination") val destination: String = "",
    @SerializedName("textRibbon") val ribbon: String = "",
    @SerializedName("colorRibbon") val textColor: String = "#ff1200",
    @SerializedName("backgroundRibbon") val backgroundColor: String = "#00000000"
) : Parcelable {
    /**
     * Reads the eight strings in exactly the order writeToParcel writes them; a null read becomes
     * an empty string rather than the field default.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    /**
     * The write order is the read contract: adding or reordering a field means changing the
     * constructor above in the same way.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(image)
        parcel.writeString(searchTerm)
        parcel.writeString(type)
        parcel.writeString(destination)
        parcel.writeString(ribbon)
        parcel.writeString(textColor)
        parcel.writeString(backgroundColor)

    }

    /**
     * Zero means no file descriptors are carried in the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion must be named CREATOR for Android to rebuild instances, and BrandsComponent
     * calls it directly to read its nested brands.
     */
    companion object CREATOR : Parcelable.Creator<Brand> {
        override fun createFromParcel(parcel: Parcel): Brand {
            return Brand(parcel)
        }

        override fun newArray(size: Int): Array<Brand?> {
            return arrayOfNulls(size)
        }
    }
}

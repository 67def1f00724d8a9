/*
 * Holds one banner's fields as read by Gson from the serialized names. It carries them between
 * Android components as a Parcelable, with five strings written and read in the same fixed order.
 */
package com.veldedex.coppelapp.category.department.presentation.component_banners

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Banner(
    @SerializedName("name")
    val name: String = "",
    @SerializedName("img")
    val image: String = "",
    @SerializedName("searchTerm")
    val searchTerm: String = "",
    @SerializedName("type")
    val type: String = "",
    @SerializedName("destination")
    val destination: String = ""
) : Parcelable {

    /**
     * Reads the strings back in the exact order writeToParcel writes them; a null string throws
     * through !!.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(image)
        out.writeString(searchTerm)
        out.writeString(type)
        out.writeString(destination)
    }

    /**
     * Named CREATOR so that Android finds it as the static field the Parcelable contract requires.
     */
    companion object CREATOR : Parcelable.Creator<Banner> {
        override fun createFromParcel(parcel: Parcel): Banner {
            return Banner(parcel)
        }

        override fun newArray(size: Int): Array<Banner?> {
            return arrayOfNulls(size)
        }
    }
}

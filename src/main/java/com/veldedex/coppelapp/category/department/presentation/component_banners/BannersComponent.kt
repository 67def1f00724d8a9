/*
 * Wraps the banner list for the banners fragment and parcels it as a count followed by each
 * banner's own parcel data.
 */
package com.veldedex.coppelapp.category.department.presentation.component_banners

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BannersComponent(
    @SerializedName(value = "banners")
    val banners: List<Banner> = listOf()
) : Parcelable {

    constructor(parcel: Parcel) : this(
        mutableListOf<Banner>().apply {
            // Reads the count written first, then that many banners. For two banners, the parcel
            // holds the int 2 followed by ten strings.
            repeat(parcel.readInt()) {
                add(Banner.CREATOR.createFromParcel(parcel))
            }
        }
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(banners.size)
        banners.forEach {
            it.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<BannersComponent> {
        override fun createFromParcel(parcel: Parcel): BannersComponent {
            return BannersComponent(parcel)
        }

        override fun newArray(size: Int): Array<BannersComponent?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Parcelable payload for a brands strip: an optional heading copy plus a list of Brand items. It
 * is built by Gson from JSON and passed to ComponentBrandsFragment as the "brands" argument. The
 * nested brands are written inline after a count.
 */
package com.veldedex.coppelapp.category.department.presentation.component_brands

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class BrandsComponent(
    @SerializedName("copy") val copy: String = "",
    @SerializedName(value = "brands", alternate = ["companies"]) val brands: List<Brand> = listOf(),
) : Parcelable {
    /**
     * Each field is read in the order writeToParcel writes it.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        // Count first, then each brand written without a per-item marker
        List(parcel.readInt()) { Brand.CREATOR.createFromParcel(parcel) }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(copy)
        // For two brands the parcel holds copy, then 2, then sixteen strings, eight per brand.
        parcel.writeInt(brands.size)
        brands.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BrandsComponent> {
        override fun createFromParcel(parcel: Parcel): BrandsComponent {
            return BrandsComponent(parcel)
        }

        override fun newArray(size: Int): Array<BrandsComponent?> {
            return arrayOfNulls(size)
        }
    }

}

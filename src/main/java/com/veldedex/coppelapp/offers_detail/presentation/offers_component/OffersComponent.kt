/*
 * Bundles a list of offers with a copy text. It parcels them as a count, then each offer in turn,
 * then the copy string.
 */
package com.veldedex.coppelapp.offers_detail.presentation.offers_component

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OffersComponent(
        @SerializedName("offers")
        val offers: List<Offer> = listOf(),
        @SerializedName("copy")
        val copy: String = "",
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OffersComponent> = OffersComponentCreator()
    }


    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The size prefix tells the reader how many offers to read. Two offers write 2, then the
        // fields of each, then copy.
        out.writeInt(offers.size)
        offers.forEach {
            it.writeToParcel(out, flags)
        }
        out.writeString(copy)
    }

    class OffersComponentCreator : Parcelable.Creator<OffersComponent> {
        override fun createFromParcel(parcel: Parcel): OffersComponent {
            // A count of zero yields an empty list and the copy string is read next. Copy must be
            // read only after every offer has been consumed.
            val count = parcel.readInt()
            val offers = ArrayList<Offer>(count)
            for (index in 0 until count) {
                offers.add(Offer.CREATOR.createFromParcel(parcel))
            }
            return OffersComponent(
                offers = offers,
                copy = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<OffersComponent?> {
            return arrayOfNulls(size)
        }
    }
}

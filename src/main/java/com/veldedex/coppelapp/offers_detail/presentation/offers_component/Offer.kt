/*
 * Holds one offer as Gson maps it from JSON keys such as "img" and "colorBar", and writes it to an
 * Android Parcel by hand. writeToParcel and OfferCreator must handle the fields in the same order.
 * The nested frequency is written inline after the five strings, so reading it back starts at the
 * right position.
 */
package com.veldedex.coppelapp.offers_detail.presentation.offers_component

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Offer(
        @SerializedName("name")
        val name: String = "",
        @SerializedName("img")
        val image: String = "",
        @SerializedName("type")
        val type: String = "",
        @SerializedName("destination")
        val destination: String = "",
        @SerializedName("colorBar")
        val borderColor: String = "",
        @SerializedName("frequency")
        val frequency: OfferFrequency = OfferFrequency(),
        ) : Parcelable {

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android Parcelable
         * machinery looks it up.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Offer> = OfferCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(image)
        out.writeString(type)
        out.writeString(destination)
        out.writeString(borderColor)
        frequency.writeToParcel(out, flags)
    }

    class OfferCreator : Parcelable.Creator<Offer> {
        override fun createFromParcel(parcel: Parcel): Offer {
            // Each string read is asserted non-null, so a parcel holding null in any of the five
            // string slots throws here.
            return Offer(
                name = parcel.readString()!!,
                image = parcel.readString()!!,
                type = parcel.readString()!!,
                destination = parcel.readString()!!,
                borderColor = parcel.readString()!!,
                frequency = with(OfferFrequency.CREATOR) { createFromParcel(parcel) }
            )
        }

        override fun newArray(size: Int): Array<Offer?> {
            return arrayOfNulls(size)
        }
    }
}

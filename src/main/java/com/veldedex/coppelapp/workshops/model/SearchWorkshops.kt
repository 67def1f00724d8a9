/*
 * Describes one workshop search result, with Gson mapping the Spanish JSON keys onto English
 * fields, and lets it move between Android components as a Parcelable. writeToParcel and
 * Creator.createFromParcel must handle the fields in exactly the same order. The location list
 * goes into the parcel as a count followed by its doubles, and selected goes in as an int flag.
 */
package com.veldedex.coppelapp.workshops.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Fields without SerializedName, such as loc, mail, phone and selected, are matched in JSON by
 * their own property names.
 */
data class SearchWorkshops (
	@SerializedName("ciudad"   ) var city      : String = "",
	@SerializedName("direccion") var address   : String = "",
	@SerializedName("distancia") var distance  : String = "",
	@SerializedName("estado"   ) var state     : String = "",
	@SerializedName("horario"  ) var schedule  : String = "",
	var loc        : ArrayList<Double> = ArrayList<Double>(),
	var mail       : String = "",
	@SerializedName("marca") var brand     : String = "",
	@SerializedName("nombre"   ) var name      : String = "",
	var phone      : String = "",
    var selected   : Boolean = false
    ) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(city)
        parcel.writeString(address)
        parcel.writeString(distance)
        parcel.writeString(state)
        parcel.writeString(schedule)
        // Location is written as its size followed by each coordinate
        parcel.writeInt(loc.size)
        for (value in loc) {
            parcel.writeDouble(value)
        }
        parcel.writeString(mail)
        parcel.writeString(brand)
        parcel.writeString(name)
        parcel.writeString(phone)
        parcel.writeInt(if(selected) 1 else 0)
    }

    override fun describeContents(): Int {
        // No file descriptors are written, so no special content flags are reported.
        return 0
    }

    class Creator : Parcelable.Creator<SearchWorkshops> {
        /**
         * Each string is read with !!, which relies on writeToParcel having written a non-null
         * value for every field. The read order mirrors writeToParcel, so a change to either
         * method must be made to both.
         */
        override fun createFromParcel(parcel: Parcel): SearchWorkshops {
            val city = parcel.readString()!!
            val address = parcel.readString()!!
            val distance = parcel.readString()!!
            val state = parcel.readString()!!
            val schedule = parcel.readString()!!
            val size = parcel.readInt()
            // For example, a size of 2 reads back the two doubles in the order they were written.
            val loc = ArrayList<Double>(size)
            repeat(size) {
                loc.add(parcel.readDouble())
            }
            val mail = parcel.readString()!!
            val brand = parcel.readString()!!
            val name = parcel.readString()!!
            val phone = parcel.readString()!!
            // Any nonzero int counts as true, which matches the 1 or 0 written for selected.
            val selected = parcel.readInt() != 0
            return SearchWorkshops(city, address, distance, state, schedule, loc, mail, brand, name, phone, selected)
        }

        override fun newArray(size: Int): Array<SearchWorkshops?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Android Parcelable mechanism looks
         * up by that name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SearchWorkshops> = Creator()
    }
}

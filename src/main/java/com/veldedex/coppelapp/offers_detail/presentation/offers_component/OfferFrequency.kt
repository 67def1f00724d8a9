/*
 * Records the weekdays on which an offer applies, one Boolean per day defaulting to false, and
 * parcels them as seven ints in Monday-to-Sunday order.
 */
package com.veldedex.coppelapp.offers_detail.presentation.offers_component

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OfferFrequency(
	@SerializedName("monday")
	val monday: Boolean = false,
	@SerializedName("tuesday")
	val tuesday: Boolean = false,
	@SerializedName("wednesday")
	val wednesday: Boolean = false,
	@SerializedName("thursday")
	val thursday: Boolean = false,
	@SerializedName("friday")
	val friday: Boolean = false,
	@SerializedName("saturday")
	val saturday: Boolean = false,
	@SerializedName("sunday")
	val sunday: Boolean = false,
) : Parcelable {

	override fun describeContents(): Int = 0

	override fun writeToParcel(out: Parcel, flags: Int) {
		// Each flag becomes 1 or 0. An offer for Tuesday and Friday only writes 0,1,0,0,1,0,0.
		// Adding or reordering a day must change the reader in step.
		out.writeInt(if (monday) 1 else 0)
		out.writeInt(if (tuesday) 1 else 0)
		out.writeInt(if (wednesday) 1 else 0)
		out.writeInt(if (thursday) 1 else 0)
		out.writeInt(if (friday) 1 else 0)
		out.writeInt(if (saturday) 1 else 0)
		out.writeInt(if (sunday) 1 else 0)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<OfferFrequency> = OfferFrequencyCreator()
	}

	class OfferFrequencyCreator : Parcelable.Creator<OfferFrequency> {
		/**
		 * Reads the seven ints back in the order they were written. Any non-zero value counts as
		 * true, not only 1.
		 */
		override fun createFromParcel(parcel: Parcel): OfferFrequency {
			return OfferFrequency(
				monday = parcel.readInt() != 0,
				tuesday = parcel.readInt() != 0,
				wednesday = parcel.readInt() != 0,
				thursday = parcel.readInt() != 0,
				friday = parcel.readInt() != 0,
				saturday = parcel.readInt() != 0,
				sunday = parcel.readInt() != 0
			)
		}

		override fun newArray(size: Int): Array<OfferFrequency?> {
			return arrayOfNulls(size)
		}
	}
}

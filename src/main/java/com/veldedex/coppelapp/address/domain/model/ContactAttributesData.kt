/*
 * Carries a key/value string pair that can be written into a Parcel and rebuilt from it.
 */
package com.veldedex.coppelapp.address.domain.model

import android.os.Parcel
import android.os.Parcelable

data class ContactAttributesData(
    var key: String = "",
    var value: String = ""
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ContactAttributesData> {
        /**
         * Reads key and then value, the same order writeToParcel writes them; a null string read
         * here throws NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): ContactAttributesData {
            return ContactAttributesData(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ContactAttributesData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.key)
        out.writeString(this.value)
    }

}

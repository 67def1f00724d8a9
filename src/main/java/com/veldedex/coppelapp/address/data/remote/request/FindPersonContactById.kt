/*
 * Request naming one address by store id and address id, made Parcelable by hand so it can pass
 * between Android components. Writing and reading must follow the same field order.
 */
package com.veldedex.coppelapp.address.data.remote.request

import android.os.Parcel
import android.os.Parcelable

data class FindPersonContactById(
    var storeId: String = "",
    var addressId: String = "",
    var env: String = ""
) : Parcelable {
    override fun toString(): String {
        return storeId
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes store id, address id, env; createFromParcel must read them back in this order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(storeId)
        out.writeString(addressId)
        out.writeString(env)
    }

    class Creator : Parcelable.Creator<FindPersonContactById> {
        /**
         * A null string read here throws through the non-null assertion.
         */
        override fun createFromParcel(parcel: Parcel): FindPersonContactById {
            return FindPersonContactById(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<FindPersonContactById?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FindPersonContactById> = Creator()
    }
}

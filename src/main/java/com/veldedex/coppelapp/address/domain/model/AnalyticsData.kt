/*
 * Carries analytics fields between Android components as a Parcelable. State, city and client
 * number default to values from Helpers.getPrefe, and most other strings default to "NA".
 * writeToParcel writes all fifteen fields in declaration order, and Creator reads them back in
 * that same order, so the two must change together.
 */
package com.veldedex.coppelapp.address.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.veldedex.coppelapp.extension.getClientTypeText
import com.veldedex.coppelapp.extension.toIntOrZero
import com.veldedex.coppelapp.helpers.Helpers

data class AnalyticsData(
    var navRoute: String = "",
    var navEventType: String = "",
    var stateName: String = Helpers.getPrefe("nom_estado", ""),
    var cityName: String = Helpers.getPrefe("nom_ciudad", ""),
    var clientNum: Int = Helpers.getPrefe("nCliente", "").toIntOrZero(),
    var cartId: String = "NA",
    var cartAmount: Int = 0,
    var pcAmount: Int = 0,
    var mpAmount: Int = 0,
    var clientType: String = getClientTypeText(),
    var interactionName: String = "NA",
    var productListVeldedex: String = "NA",
    var productListMkp: String = "NA",
    var orderDelivery: String = "NA",
    var messageError: String = "NA"
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AnalyticsData> = Creator()
    }

    class Creator : Parcelable.Creator<AnalyticsData> {
        override fun createFromParcel(parcel: Parcel): AnalyticsData {
            // Reads must match writeToParcel's order and types exactly, or every later field is
            // shifted.
            return AnalyticsData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<AnalyticsData?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Zero means no special objects, such as file descriptors, are in the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(navRoute)
        out.writeString(navEventType)
        out.writeString(stateName)
        out.writeString(cityName)
        // clientNum is an Int, so it uses writeInt, paired with readInt at the same position in
        // Creator.
        out.writeInt(clientNum)
        out.writeString(cartId)
        out.writeInt(cartAmount)
        out.writeInt(pcAmount)
        out.writeInt(mpAmount)
        out.writeString(clientType)
        out.writeString(interactionName)
        out.writeString(productListVeldedex)
        out.writeString(productListMkp)
        out.writeString(orderDelivery)
        out.writeString(messageError)
    }
}

/*
 * Holds the body of a product search request. Gson serializes it under the @SerializedName keys,
 * and it is Parcelable so it can be handed between Android components. writeToParcel writes the
 * twelve strings in constructor order, and CREATOR reads them back by position in that same order,
 * so adding, removing or reordering a property means changing both in step. pageNumber is the only
 * var, so a caller can change the page on an existing instance without rebuilding it.
 */
package com.veldedex.coppelapp.offers_detail.data.remote.request

import android.os.Parcel
import android.os.Parcelable
import com.veldedex.coppelapp.helpers.Helpers
import com.google.gson.annotations.SerializedName

/**
 * storeId, cityVeldedex and carrierLocation are read from stored preferences whenever an instance is
 * built without them. carrierLocation is sent under the JSON key x_regionTelcel.
 */
data class SearchRequest(
    @SerializedName("searchTerm") val searchTerm: String = "",
    @SerializedName("typeContent") val typeContent: String = "",
    @SerializedName("pageSize") val pageSize: String = "",
    @SerializedName("pageNumber") var pageNumber: String = "",
    @SerializedName("orderBy") val orderBy: String = "",
    @SerializedName("minPrice") val minPrice: String = "",
    @SerializedName("maxPrice") val maxPrice: String = "",
    @SerializedName("facet") val facet: String = "",
    @SerializedName("env") val env: String = "",
    @SerializedName("storeId") val storeId: String = Helpers.getPrefe("storeid_default"),
    @SerializedName("cityVeldedex") val cityVeldedex: String = Helpers.getPrefe("num_ciudad"),
    @SerializedName("x_regionTelcel") val carrierLocation: String = Helpers.getPrefe(
        "carrier_location"
    )
) : Parcelable {

    /**
     * Order must match createFromParcel exactly, because parcels have no field names and values
     * are read back only by position.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(searchTerm)
        out.writeString(typeContent)
        out.writeString(pageSize)
        out.writeString(pageNumber)
        out.writeString(orderBy)
        out.writeString(minPrice)
        out.writeString(maxPrice)
        out.writeString(facet)
        out.writeString(env)
        out.writeString(storeId)
        out.writeString(cityVeldedex)
        out.writeString(carrierLocation)
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the creator through a static field named CREATOR, and a companion object with
     * that name provides it.
     */
    companion object CREATOR : Parcelable.Creator<SearchRequest> {
        override fun createFromParcel(parcel: Parcel): SearchRequest {
            // All twelve values are passed by position, so the preference defaults are not read
            // here and the parcel's values win. The !! cannot fail on data written by
            // writeToParcel, because every property is a non-null String.
            return SearchRequest(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<SearchRequest?> {
            return arrayOfNulls(size)
        }
    }
}

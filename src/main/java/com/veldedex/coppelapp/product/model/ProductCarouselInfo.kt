/*
 * Carries one product's display data between Android components as a Parcelable. writeToParcel
 * flattens the fields in a fixed order, and CREATOR rebuilds an instance through the Parcel
 * constructor, which reads them back in that same order.
 */
package com.veldedex.coppelapp.product.model

import android.os.Parcel
import android.os.Parcelable

data class ProductCarouselInfo(
    var productName: String = "",
    var image: String = "",
    var uniqueId: String = "",
    var hasSingleSKU: Boolean = false,
    var productPrice: String = "",
    var productDiscount: String = "",
    var veldedexProductPrice: String = "",
    var partNumber: String = "",
    var parentID: String = "",
    var catEntField2: String = "",
) : Parcelable {

    /**
     * Reads the fields in writeToParcel's order, so moving or adding a field on one side shifts
     * every later read. toString() turns a null string into the text "null", and the flag is true
     * for any byte other than 0.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readByte() != 0.toByte(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
    )

    override fun toString(): String {
        return productName
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productName)
        parcel.writeString(image)
        parcel.writeString(uniqueId)
        // The Boolean is stored as one byte: 1 for true, 0 for false.
        parcel.writeByte(if (hasSingleSKU) 1 else 0)
        parcel.writeString(productPrice)
        parcel.writeString(productDiscount)
        parcel.writeString(veldedexProductPrice)
        parcel.writeString(partNumber)
        parcel.writeString(parentID)
        parcel.writeString(catEntField2)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the object named CREATOR when unparcelling; newArray returns an array that
     * holds only nulls.
     */
    companion object CREATOR : Parcelable.Creator<ProductCarouselInfo> {
        override fun createFromParcel(parcel: Parcel): ProductCarouselInfo {
            return ProductCarouselInfo(parcel)
        }

        override fun newArray(size: Int): Array<ProductCarouselInfo?> {
            return arrayOfNulls(size)
        }
    }
}

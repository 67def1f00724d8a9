/*
 * Holds a caption and its Size list decoded by Gson, parcelling the list as a count followed by
 * each size written inline.
 */
package com.veldedex.coppelapp.category.department.presentation.component_sizes

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class SizesComponent(
    @SerializedName("copy") val copy: String = "",
    @SerializedName("sizes") val sizes: List<Size> = emptyList()
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(copy)
        // The count tells createFromParcel how many sizes to read; for example two sizes write 2
        // and then six strings.
        dest.writeInt(sizes.size)
        sizes.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SizesComponent> {
        override fun createFromParcel(parcel: Parcel): SizesComponent {
            return SizesComponent(
                parcel.readString()!!,
                ArrayList<Size>().apply {
                    val size = parcel.readInt()
                    for (i in 0 until size) {
                        // Each call consumes exactly the three strings one Size wrote, leaving the
                        // parcel at the start of the next one.
                        add(Size.createFromParcel(parcel))
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<SizesComponent?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Describes a ribbon by background, color and name; @Parcelize makes it Parcelable, and toString
 * returns the name.
 */
package com.veldedex.coppelapp.home.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Ribbons(
    var background: String = "",
    var color: String = "",
    var name: String = ""
) : Parcelable {
    /**
     * True only when all three fields are non-empty, so a ribbon left at its defaults fails.
     */
    fun isValid(): Boolean {
        return  background.isNotEmpty()
                && color.isNotEmpty()
                && name.isNotEmpty()
    }

    override fun toString(): String {
        return name
    }
}

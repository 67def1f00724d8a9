/*
 * Holds a preference value with a store ID, and toString returns only the value.
 */
package com.veldedex.coppelapp.home.model

data class ProfilePreferenceData(
    var value: String = "",
    var storeID: String = ""
) {

    override fun toString(): String {
        return value
    }
}

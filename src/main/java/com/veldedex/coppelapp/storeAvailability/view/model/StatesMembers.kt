/*
 * As a data class, equality and hashing compare all four fields. toString returns estateName only.
 */
package com.veldedex.coppelapp.storeAvailability.view.model

data class StatesMembers(
    var estateName: String = "",
    var estateNumber: String = "",
    var countryId: String = "",
    var parentLocation: String = ""
) {
    override fun toString(): String {
        return estateName
    }
}

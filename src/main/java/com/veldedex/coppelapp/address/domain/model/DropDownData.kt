/*
 * Holds one drop-down entry with its ids; toString returns only viewText, so that field is what
 * shows as text.
 */
package com.veldedex.coppelapp.address.domain.model

data class DropDownData(
    var id: String = "",
    var viewText: String = "",
    var neighborhoodId: String = "",
    var parentLocation: String = "",
    var cityId: String = ""
){
    override fun toString(): String {
        return viewText
    }
}

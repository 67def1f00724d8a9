/*
 * Holds one city's identifiers as strings. toString gives only cityName for display.
 */
package com.veldedex.coppelapp.storeAvailability.view.model

class CitiesMembers(
    var cityName: String = "",
    var cityId: String = "",
    var stateId: String = "",
    var storeId: String = ""
) {
    override fun toString(): String {
        return cityName
    }
}

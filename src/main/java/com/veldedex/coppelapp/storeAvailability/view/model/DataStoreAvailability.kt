package com.veldedex.coppelapp.storeAvailability.view.model

/**
 * Holds city id, item id, part number and env strings. toString returns only cityId.
 */
class DataStoreAvailability(
    var cityId: String = "",
    var itemId: String = "",
    var partNumberItem: String = "",
    var env: String = ""
) {
    override fun toString(): String {
        return cityId
    }
}

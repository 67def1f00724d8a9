package com.veldedex.coppelapp.storeAvailability.view.model

import com.google.gson.annotations.SerializedName

/**
 * Holds a state id, a parent location and env. Gson maps parentLocation to the JSON name
 * "parentGeonode", and toString returns stateId.
 */
class DataCityStoreAvailability(
    var stateId: String = "",
    @SerializedName("parentGeonode")
    var parentLocation: String = "",
    var env: String = ""
    ) {
    override fun toString(): String {
        return stateId
    }
}

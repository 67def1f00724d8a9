/*
 * Request body for the cities call; parentGeoNode travels under the JSON key parentGeonode.
 */
package com.veldedex.coppelapp.deliveryCity.model

import com.google.gson.annotations.SerializedName

data class CitiesRequest(
    var env: String = "",
    @SerializedName("parentGeonode")
    var parentGeoNode: String = "",
    var stateId: String = ""
)

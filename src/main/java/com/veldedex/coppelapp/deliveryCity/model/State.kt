/*
 * Gson model of one state whose JSON keys differ from the property names; all fields default to
 * empty strings.
 */
package com.veldedex.coppelapp.deliveryCity.model

import com.google.gson.annotations.SerializedName

data class State (
    @SerializedName("nom_estado") var name: String = "",
    @SerializedName("num_estado") var stateNumber: String = "",
    @SerializedName("pais_id") var countryId: String = "",
    @SerializedName("parent_geonode") var parentGeoNode: String = ""
) {
    /**
     * Returns only the name.
     */
    override fun toString(): String {
        return this.name
    }
}

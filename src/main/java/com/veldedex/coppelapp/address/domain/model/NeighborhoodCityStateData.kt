/*
 * Holds one neighborhood, city and state record whose fields Gson fills from the JSON keys named
 * in each annotation.
 */
package com.veldedex.coppelapp.address.domain.model

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to an empty string, and because every parameter has a default, Kotlin also
 * gives the class a no-argument constructor.
 */
data class NeighborhoodCityStateData(
    @SerializedName("nom_ciudad") var cityName: String = "",
    @SerializedName("nom_colonia") var neighborhoodName: String = "",
    @SerializedName("nom_coloniacoppel") var veldedexNeighborhood: String = "",
    @SerializedName("nom_estado") var stateName: String = "",
    @SerializedName("num_ciudad") var cityId: String = "",
    @SerializedName("num_colonia") var neighborhoodId: String = "",
    @SerializedName("num_estado") var stateId: String = "",
)

/*
 * Pairs one neighborhood, city and state record with reassignable city and neighborhood option
 * lists, both empty by default.
 */
package com.veldedex.coppelapp.address.domain.model

data class NeighborhoodCitiesStatesDropDownData(
    val neighborhoodCityStateData: NeighborhoodCityStateData = NeighborhoodCityStateData(),
    var cities: List<DropDownData> = ArrayList(),
    var neighborhoods: List<DropDownData> = ArrayList(),
)

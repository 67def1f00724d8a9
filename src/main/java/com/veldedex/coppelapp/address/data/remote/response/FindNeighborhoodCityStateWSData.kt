/*
 * Wraps the neighborhood, city and state lookup result under a field named response.
 */
package com.veldedex.coppelapp.address.data.remote.response

data class FindNeighborhoodCityStateWSData (
    var response: FindNeighborhoodCityStateWSResponse = FindNeighborhoodCityStateWSResponse()
)

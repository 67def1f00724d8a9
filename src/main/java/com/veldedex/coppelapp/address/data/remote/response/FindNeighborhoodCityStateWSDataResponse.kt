/*
 * Wraps the neighborhood lookup reply, pairing metadata with the data wrapper, and both start as
 * default instances.
 */
package com.veldedex.coppelapp.address.data.remote.response

import com.veldedex.coppelapp.retrofit.Meta

data class FindNeighborhoodCityStateWSDataResponse (
    var meta: Meta = Meta(),
    var data: FindNeighborhoodCityStateWSData = FindNeighborhoodCityStateWSData()
)

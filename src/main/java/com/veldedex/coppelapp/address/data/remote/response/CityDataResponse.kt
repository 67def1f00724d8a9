/*
 * Pairs response metadata with a CityData payload, and each starts as a default instance.
 */
package com.veldedex.coppelapp.address.data.remote.response

import com.veldedex.coppelapp.retrofit.Meta

data class CityDataResponse (
    var meta: Meta = Meta(),
    var data: CityData = CityData()
)

/*
 * Wraps a CityResponse, defaulting to an empty one when built without arguments.
 */
package com.veldedex.coppelapp.address.data.remote.response

data class CityData(
    var response: CityResponse = CityResponse(),
)

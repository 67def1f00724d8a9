/*
 * Wraps the neighborhood reply body under a response key, defaulting to an empty response.
 */
package com.veldedex.coppelapp.address.data.remote.response

data class NeighborhoodData(
    var response: NeighborhoodResponse = NeighborhoodResponse()
)

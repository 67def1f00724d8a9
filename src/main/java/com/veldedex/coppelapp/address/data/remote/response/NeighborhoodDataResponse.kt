/*
 * Top-level neighborhood reply: request metadata plus the data wrapper, each with a default value.
 */
package com.veldedex.coppelapp.address.data.remote.response

import com.veldedex.coppelapp.retrofit.Meta

data class NeighborhoodDataResponse(
    var meta: Meta = Meta(),
    var data: NeighborhoodData = NeighborhoodData()
)

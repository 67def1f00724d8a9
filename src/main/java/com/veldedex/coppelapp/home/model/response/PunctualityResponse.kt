/*
 * Pairs a Meta with PunctualityData, both defaulted, and toString reports only meta.status,
 * leaving out data.
 */
package com.veldedex.coppelapp.home.model.response

import com.veldedex.coppelapp.retrofit.Meta

data class PunctualityResponse(
    var meta: Meta = Meta(),
    var data: PunctualityData = PunctualityData()
) {
    override fun toString(): String {
        return meta.status
    }
}

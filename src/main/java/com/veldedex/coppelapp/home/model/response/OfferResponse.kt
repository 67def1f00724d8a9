/*
 * Pairs a Meta with OfferData, both defaulted, and toString reports only meta.status.
 */
package com.veldedex.coppelapp.home.model.response

import com.veldedex.coppelapp.retrofit.Meta

data class OfferResponse(
    var meta: Meta = Meta(),
    var data: OfferData = OfferData()
) {
    override fun toString(): String {
        return meta.status
    }
}

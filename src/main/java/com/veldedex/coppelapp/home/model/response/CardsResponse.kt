/*
 * Pairs a Meta with a CardsData, each defaulting to a new instance.
 */
package com.veldedex.coppelapp.home.model.response

import com.veldedex.coppelapp.retrofit.Meta

data class CardsResponse(
    var meta: Meta = Meta(),
    var data: CardsData = CardsData()
) {
    /**
     * Prints only meta.status and leaves out the card data.
     */
    override fun toString(): String {
        return meta.status
    }
}

/*
 * Pairs Meta with FurnitureData, both defaulted; toString returns only the meta status, omitting
 * data.
 */
package com.veldedex.coppelapp.product.model.response

import com.veldedex.coppelapp.retrofit.Meta

data class FurnitureResponse(
    var meta: Meta = Meta(),
    var data: FurnitureData = FurnitureData()
) {
    override fun toString(): String {
        return meta.status
    }
}

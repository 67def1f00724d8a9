/*
 * Holds an inventory lookup response: a Meta block plus a required data payload.
 */
package com.veldedex.coppelapp.checkout.model.cart

import com.veldedex.coppelapp.retrofit.Meta

data class InventorByUniqueIdResponse(
    var meta: Meta = Meta(),
    var data: InventorByUniqueIdData,
) {
    /**
     * Prints only meta.status.
     */
    override fun toString(): String {
        return meta.status
    }
}

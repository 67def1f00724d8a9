/*
 * Pairs Meta with DeleteCardData for a delete reply; toString shows only meta.status.
 */
package com.veldedex.coppelapp.checkout.model.cards.response

import com.veldedex.coppelapp.retrofit.Meta

data class DeleteCardResponse(
    var meta: Meta = Meta(),
    var data: DeleteCardData = DeleteCardData()
) {
    override fun toString(): String {
        return meta.status
    }
}

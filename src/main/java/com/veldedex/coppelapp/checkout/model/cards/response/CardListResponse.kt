/*
 * Pairs Meta with CardListData for the card-list reply; toString shows only meta.status.
 */
package com.veldedex.coppelapp.checkout.model.cards.response

import com.veldedex.coppelapp.retrofit.Meta

data class CardListResponse(
    var meta: Meta = Meta(),
    var data: CardListData = CardListData()
) {
    override fun toString(): String {
        return meta.status
    }
}

/*
 * Wraps a CardListDetail under response, defaulting to a new one; toString prints its userId.
 */
package com.veldedex.coppelapp.checkout.model.cards.response

import com.veldedex.coppelapp.checkout.model.cards.CardListDetail

data class CardListData(
    var response: CardListDetail = CardListDetail()
) {
    override fun toString(): String {
        return response.userId
    }
}

/*
 * Holds the reply to a card-token deletion as meta plus data; toString shows only the meta status.
 */
package com.veldedex.coppelapp.checkout.model.cards.response

import com.veldedex.coppelapp.retrofit.Meta

data class DeleteCardTokenResponse(
    var meta: Meta = Meta(),
    var data: DeleteCardTokenData = DeleteCardTokenData()
) {
    override fun toString(): String {
        return meta.status
    }
}

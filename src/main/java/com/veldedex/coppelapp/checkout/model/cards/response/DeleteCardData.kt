/*
 * Wraps a DeleteCardDetail as response; toString yields its delete string.
 */
package com.veldedex.coppelapp.checkout.model.cards.response

data class DeleteCardData(
    var response: DeleteCardDetail = DeleteCardDetail()
) {
    override fun toString(): String {
        return response.delete
    }
}

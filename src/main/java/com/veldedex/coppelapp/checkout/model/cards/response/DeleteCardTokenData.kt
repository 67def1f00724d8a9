/*
 * Wraps a DeleteCardTokenDetail as response; toString yields its delete string.
 */
package com.veldedex.coppelapp.checkout.model.cards.response

data class DeleteCardTokenData(
    var response: DeleteCardTokenDetail = DeleteCardTokenDetail()
) {
    override fun toString(): String {
        return response.delete
    }
}

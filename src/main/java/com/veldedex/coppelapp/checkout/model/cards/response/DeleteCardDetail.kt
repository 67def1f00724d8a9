/*
 * Holds delete, userMessage and errorCode, which defaults to 0; toString returns delete.
 */
package com.veldedex.coppelapp.checkout.model.cards.response

data class DeleteCardDetail(
    var delete: String = "",
    var userMessage: String = "",
    var errorCode: Int = 0
) {
    override fun toString(): String {
        return delete
    }
}

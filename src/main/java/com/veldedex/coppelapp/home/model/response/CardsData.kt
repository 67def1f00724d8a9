/*
 * Wraps a ResponseUserCards in the response field.
 */
package com.veldedex.coppelapp.home.model.response

import com.veldedex.coppelapp.checkout.model.ResponseUserCards

data class CardsData(var response: ResponseUserCards = ResponseUserCards()) {
    /**
     * Prints only the wrapped errorServicio value.
     */
    override fun toString(): String {
        return response.errorServicio.toString()
    }
}

package com.veldedex.coppelapp.checkout.model.credit.response

/**
 * Wraps CreditMessages, and toString returns only its code, which is empty by default.
 */
data class CreditResponse (
    var response: CreditMessages = CreditMessages()
){
        override fun toString(): String = response.code
}

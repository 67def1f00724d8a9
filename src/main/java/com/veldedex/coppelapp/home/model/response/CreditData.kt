/*
 * Wraps a list of Cards in the response field, which starts as an empty list.
 */
package com.veldedex.coppelapp.home.model.response

import com.veldedex.coppelapp.checkout.model.Cards

data class CreditData(var response: ArrayList<Cards> = arrayListOf()) {
    override fun toString(): String {
        return "CreditData(response=$response)"
    }
}

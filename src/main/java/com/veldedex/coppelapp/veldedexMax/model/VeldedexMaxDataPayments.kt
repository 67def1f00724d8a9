/*
 * Wraps Payments under the response key; toString passes on its numAbonos.
 */
package com.veldedex.coppelapp.veldedexMax.model

data class VeldedexMaxDataPayments(var response: Payments = Payments()) {
    override fun toString(): String {
        return response.numAbonos
    }
}

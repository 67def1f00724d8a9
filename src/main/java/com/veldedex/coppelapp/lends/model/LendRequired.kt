/*
 * Keeps amount, maxAmount and maxTerm as strings beside numeric term, interest, total and payment.
 */
package com.veldedex.coppelapp.lends.model

data class LendRequired(
    var amount: String = "",
    var term: Int = 0,
    var interest: Long = 0,
    var total: Long = 0,
    var payment: Long = 0,
    var maxAmount: String ="",
    var maxTerm: String =""
){
    /**
     * String form is amount only.
     */
    override fun toString(): String {
        return amount
    }
}

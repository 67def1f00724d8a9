/*
 * Holds the outcome of finishing a payment. Every field is mutable and defaults to zero, empty
 * text, false or an empty list, so missing values still have one.
 */
package com.veldedex.coppelapp.features.payment.domain.model

import java.util.ArrayList

data class FinishPayment(
    var state: Int = 0,
    var token: Long = 0,
    var message: String = "",
    var id: String = "",
    var errorCode: Int = 0,
    var userMessage: String = "",
    var date: String = "",
    var requestScore: Boolean = false,
    var pendingAccounts: ArrayList<PendingAccounts> = arrayListOf(),
    var dataElectronicMoney: ArrayList<Information> = arrayListOf(),
){
    /**
     * Returns only message, so string templates and logs show that text rather than all the
     * fields.
     */
    override fun toString(): String {
        return this.message
    }
}

/*
 * Callbacks through which the amounts adapter reports its running total and overall validity.
 */
package com.veldedex.coppelapp.features.payment.presentation.agreement.amounts

interface AmountSelectedEvents {
    fun updateTotalAgreement(amount: Long)
    fun isValidAmounts(valid: Boolean)
}

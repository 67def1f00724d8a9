/*
 * Pairs a Meta with the credit instructions payload. Both default to fresh instances, so neither
 * is null after default construction.
 */
package com.veldedex.coppelapp.checkout.model.paymentMethods

import com.veldedex.coppelapp.retrofit.Meta

data class CreditPaymentInstructionsResponse(
    var meta: Meta = Meta(),
    var data: CreditPaymentInstructionsData = CreditPaymentInstructionsData()
){
    /**
     * Printing shows only meta.status.
     */
    override fun toString(): String {
        return meta.status
    }
}

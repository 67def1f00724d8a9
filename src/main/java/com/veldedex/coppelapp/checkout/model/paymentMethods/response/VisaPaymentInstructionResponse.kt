/*
 * Pairs a Meta with Visa instruction data, each defaulting to a fresh instance; toString gives
 * meta.status.
 */
package com.veldedex.coppelapp.checkout.model.paymentMethods.response

import com.veldedex.coppelapp.retrofit.Meta

data class VisaPaymentInstructionResponse (
    var meta: Meta = Meta(),
    var data: VisaPaymentInstructionData = VisaPaymentInstructionData()
) {
    override fun toString(): String {
        return meta.status
    }
}

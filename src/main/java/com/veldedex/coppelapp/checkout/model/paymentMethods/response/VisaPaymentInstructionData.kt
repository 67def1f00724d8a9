/*
 * Wraps a Visa payment-instruction detail, defaulting to an empty one; toString gives the detail's
 * orderId.
 */
package com.veldedex.coppelapp.checkout.model.paymentMethods.response

import com.veldedex.coppelapp.checkout.model.visa.VisaPaymentInstructionDetail

data class VisaPaymentInstructionData(
    var response: VisaPaymentInstructionDetail = VisaPaymentInstructionDetail()
){

    override fun toString(): String {
       return response.orderId
    }
}

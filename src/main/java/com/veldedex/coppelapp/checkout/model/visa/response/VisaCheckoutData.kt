/*
 * Wraps a Visa checkout detail as a response payload, and its string form is just that detail's
 * order id.
 */
package com.veldedex.coppelapp.checkout.model.visa.response

import com.veldedex.coppelapp.checkout.model.visa.VisaCheckoutDetail

data class VisaCheckoutData(var response: VisaCheckoutDetail = VisaCheckoutDetail()) {
    override fun toString(): String = response.orderId
}

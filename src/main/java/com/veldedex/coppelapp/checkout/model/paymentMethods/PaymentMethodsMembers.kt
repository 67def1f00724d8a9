/*
 * Holds one payment method's four string fields, defaulting to empty; toString returns only the
 * description.
 */
package com.veldedex.coppelapp.checkout.model.paymentMethods

class PaymentMethodsMembers(
    var description: String = "",
    var paymentMethodName: String = "",
    var xumet_attrPageName: String = "",
    var xumet_policyId: String = ""
) {

    override fun toString(): String { return description }

}

/*
 * Pairs response metadata with Visa checkout data, and printing it yields only the meta status.
 */
package com.veldedex.coppelapp.checkout.model.visa.response

import com.veldedex.coppelapp.retrofit.Meta

data class VisaCheckoutResponse(
    var meta: Meta = Meta(),
    var data: VisaCheckoutData = VisaCheckoutData()
) {
    override fun toString(): String = meta.status
}

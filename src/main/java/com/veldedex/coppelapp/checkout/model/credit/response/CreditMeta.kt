/*
 * Pairs a Meta with a CreditResponse, and toString gives only the status from meta.
 */
package com.veldedex.coppelapp.checkout.model.credit.response

import com.veldedex.coppelapp.retrofit.Meta

data class CreditMeta (
    var meta: Meta = Meta(),
    var data: CreditResponse = CreditResponse()
    ){
    override fun toString(): String = meta.status
}

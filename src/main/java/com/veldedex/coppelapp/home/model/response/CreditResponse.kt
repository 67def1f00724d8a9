/*
 * Pairs a Meta with a CreditData, and toString gives only meta.status.
 */
package com.veldedex.coppelapp.home.model.response

import com.veldedex.coppelapp.retrofit.Meta

data class CreditResponse(
    var meta: Meta = Meta(),
    var data: CreditData = CreditData()
) {
    override fun toString(): String {
        return meta.status
    }
}

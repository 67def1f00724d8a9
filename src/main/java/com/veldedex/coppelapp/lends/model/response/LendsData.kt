/*
 * Wraps one LendsDetail, defaulting to a fresh one.
 */
package com.veldedex.coppelapp.lends.model.response

import com.veldedex.coppelapp.lends.model.LendsDetail

data class LendsData(
    var response: LendsDetail = LendsDetail()
){
    /**
     * Yields only the detail's mensaje instead of the generated data-class listing.
     */
    override fun toString(): String {
        return response.mensaje
    }
}

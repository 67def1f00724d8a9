/*
 * Pairs a Meta with LendsData, both defaulted.
 */
package com.veldedex.coppelapp.lends.model.response

import com.veldedex.coppelapp.retrofit.Meta

data class LendsResponse (
    var meta: Meta = Meta(),
    var data: LendsData = LendsData()
){
    /**
     * Yields only meta.status, hiding the data field from printed output.
     */
    override fun toString(): String {
        return meta.status
    }
}

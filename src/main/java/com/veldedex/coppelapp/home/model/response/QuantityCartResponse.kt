/*
 * Pairs a Meta with QuantityCartData, both defaulted, and toString reports only meta.status,
 * leaving out data.
 */
package com.veldedex.coppelapp.home.model.response

import com.veldedex.coppelapp.retrofit.Meta

data class QuantityCartResponse(var meta :Meta = Meta(),
               var data : QuantityCartData= QuantityCartData()) {
    override fun toString(): String {
        return meta.status
    }
}

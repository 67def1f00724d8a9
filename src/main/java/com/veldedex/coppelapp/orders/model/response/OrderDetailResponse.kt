/*
 * Pairs a Meta with the detail data; toString reports Meta's status, not the nested one.
 */
package com.veldedex.coppelapp.orders.model.response

import com.veldedex.coppelapp.retrofit.Meta

data class OrderDetailResponse(
    var meta: Meta = Meta(),
    var data: OrderDetailData = OrderDetailData()
){
    override fun toString(): String {
        return meta.status
    }
}

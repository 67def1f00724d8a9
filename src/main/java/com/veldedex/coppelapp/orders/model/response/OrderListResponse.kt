/*
 * Pairs a Meta with the list data; toString reports Meta's status, not the payload's.
 */
package com.veldedex.coppelapp.orders.model.response

import com.veldedex.coppelapp.retrofit.Meta

data class OrderListResponse(
    var meta: Meta = Meta(),
    var data: OrderListData = OrderListData()
){
    override fun toString(): String {
        return meta.status
    }
}

/*
 * Body for the full purchase-history call; its string form is just env.
 */
package com.veldedex.coppelapp.orders.model

data class OrderListRequest(
    var env: String = ""
) {
    override fun toString(): String {
        return this.env
    }
}

/*
 * Body for the order-detail call; its string form is pedido alone.
 */
package com.veldedex.coppelapp.orders.model

data class OrderRequest(
    var pedido: String = "",
    var env: String = ""
){
    override fun toString(): String {
        return this.pedido
    }
}

/*
 * Wraps an env string, empty by default, which toString returns unchanged.
 */
package com.veldedex.coppelapp.orders

data class OrderListRequest (
    var env: String = ""
) {
    override fun toString(): String = env
}

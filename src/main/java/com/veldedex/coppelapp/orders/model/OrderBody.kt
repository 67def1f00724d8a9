/*
 * Body for the dated list call; a null or empty fecha requests the full history instead.
 */
package com.veldedex.coppelapp.orders.model

data class OrderBody(
    var fecha: String? = null
)

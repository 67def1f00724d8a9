/*
 * Wraps a Quantity, defaulted when absent, and toString yields only its totalProductQuantity.
 */
package com.veldedex.coppelapp.home.model.response

import com.veldedex.coppelapp.home.model.Quantity

data class QuantityCartData(var response: Quantity  = Quantity()) {
    override fun toString(): String {
        return response.totalProductQuantity
    }
}

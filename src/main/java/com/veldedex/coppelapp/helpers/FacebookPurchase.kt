/*
 * Holds a purchased item's id and quantity; toString yields only the id.
 */
package com.veldedex.coppelapp.helpers

data class FacebookPurchase(
    var id: String,
    var quantity: String
) { override fun toString(): String { return id } }

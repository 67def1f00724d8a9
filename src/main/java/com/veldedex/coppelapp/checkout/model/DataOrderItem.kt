/*
 * Holds an item's quantity, part number and catEntField2; toString returns quantity.
 */
package com.veldedex.coppelapp.checkout.model

data class DataOrderItem(
    var quantity: String,
    var partNumber: String,
    var catEntField2: String
) {
    override fun toString(): String {
        return quantity
    }
}

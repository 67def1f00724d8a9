/*
 * Holds one item's part number, delivery date and availability; toString gives partNumber.
 */
package com.veldedex.coppelapp.checkout.model

data class DataDeliveryItems(
    var partNumber: String = "",
    var fechaEntrega: String = "",
    var disponible: Int = 0
){
    override fun toString(): String {
        return partNumber
    }

}

/*
 * Holds a delivery date, its candidate dates and per-item data, plus an error code and user
 * message.
 */
package com.veldedex.coppelapp.checkout.model

data class DeliveryDateMembers(
    var deliveryDate: String = "",
    var deliveryDateList: ArrayList<String> = arrayListOf(),
    var errorCode: String = "",
    var userMessage: String = "",
    var deliveryItems: ArrayList<DataDeliveryItems> = arrayListOf()
) {

    /**
     * Text form is deliveryDate alone.
     */
    override fun toString(): String {
        return deliveryDate
    }

}

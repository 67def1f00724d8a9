/*
 * Gson fills this from JSON, nesting an address and an initial payment; unannotated fields use
 * their own names as keys, and orderId defaults to "NA".
 */
package com.veldedex.coppelapp.onClickPurchase.model

import com.google.gson.annotations.SerializedName

data class OnClickPurchase(
    @SerializedName("fechaEntrega")
    var deliveryDate: String = "",
    var address: AddressDelivery = AddressDelivery(),
    @SerializedName("pagoInicial")
    var initialPayment: InitialPayment = InitialPayment(),
    var orderId: String = "NA",
    @SerializedName("temporaryCart")
    var temp: Boolean = false,
    var errorCode: Int = 0,
    var userMessage: String = "",
) {
    /**
     * String conversion yields only orderId.
     */
    override fun toString(): String {
        return orderId
    }
}

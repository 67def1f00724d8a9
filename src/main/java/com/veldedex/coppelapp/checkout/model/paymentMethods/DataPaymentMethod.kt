/*
 * Holds store id, order id and env, all empty by default, and prints only storeId.
 */
package com.veldedex.coppelapp.checkout.model.paymentMethods

data class DataPaymentMethod(
    var storeId: String = "",
    var orderId: String = "",
    var env: String = ""
){
    override fun toString(): String {
        return storeId
    }
}

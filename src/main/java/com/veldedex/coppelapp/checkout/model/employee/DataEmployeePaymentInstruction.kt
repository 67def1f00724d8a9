/*
 * Mutable data holder of thirteen string fields, empty by default except shippingTag, which holds
 * the text "false".
 */
package com.veldedex.coppelapp.checkout.model.employee

data class DataEmployeePaymentInstruction(
    var storeId: String = "",
    var orderId: String = "",
    var addressId: String = "",
    var numEmpleado:String="",
    var pagoEmpleado:String="",
    var blackbox:String="",
    var ipAddress: String = "",
    var salechannel: String = "",
    var typeservice: String = "",
    var IdPlayer: String = "",
    var FlagRiesgo: String = "",
    var shippingTag: String = "false",
    var env: String = "",
) {
    /**
     * Replaces the generated toString, so printing shows storeId only.
     */
    override fun toString(): String {
        return storeId
    }
}

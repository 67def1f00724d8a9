/*
 * Mutable data holder of four empty-default strings; its string form is storeId alone.
 */
package com.veldedex.coppelapp.checkout.model.employee

data class CollaboratorOfferRequest(
    var storeId:String="",
    var numEmpleado:String="",
    var pagoEmpleado:String="",
    var env:String="",

) {
    override fun toString(): String {
        return storeId
    }
}

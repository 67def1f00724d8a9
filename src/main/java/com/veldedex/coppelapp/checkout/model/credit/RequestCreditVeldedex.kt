/*
 * Holds a credit request as mutable strings. userType, blackbox, salechannel and typeservice have
 * fixed defaults, and every other field starts empty.
 */
package com.veldedex.coppelapp.checkout.model.credit

data class RequestCreditVeldedex(
    var storeId: String = "",
    var addressId: String = "",
    var iCliente: String = "",
    var iPlazo: String = "",
    var fechaNacimiento: String = "",
    var userType: String = "R",
    var blackbox: String = "xyzN34=",
    var pagoInicial: String = "",
    var ipAddress: String = "",
    var salechannel: String = "APP",
    var typeservice: String = "VENTA",
    var IdPlayer: String = "",
    var FlagRiesgo: String = "",
    var iRestanteCredito: String = "",
    var env: String = ""
) {
    /**
     * Returns only storeId, so printing the request shows none of the other fields.
     */
    override fun toString(): String = storeId
}

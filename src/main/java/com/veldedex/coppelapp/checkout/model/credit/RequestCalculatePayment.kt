/*
 * Holds request fields as mutable strings, each with a default and only token nullable, so an
 * instance can be built empty and then filled field by field.
 */
package com.veldedex.coppelapp.checkout.model.credit

data class RequestCalculatePayment(
    var storeId: String = "",
    var iCliente: String = "",
    var iTipoOpcion: String = "1",
    var iPagoInicialCliente: String = "-1",
    var iPlazo: String = "-1",
    var orderId: String = "",
    var iPagoDE: String = "0",
    var sEstado: String = "",
    var email: String = "",
    var fechaNacimiento: String = "",
    var digital: String = "",
    var shippingTag: String = "false",
    var token: String? = null,
    var env: String = ""
){
    /**
     * The text form is just iCliente, so string templates and logs show no other field.
     */
    override fun toString(): String {
        return iCliente
    }
}

/*
 * Mutable data class for a credit payment: fields that may be absent are nullable and default to
 * null, the others default to empty strings, so it can be created blank.
 */
package com.veldedex.coppelapp.onClickPurchase.model

data class CreditPaymentInstruction(
    var numEmpleado: String? = null,
    var payMethodIdWCS: String = "",
    var fechaNacimiento: String? = null,
    var ipAddress: String = "",
    var salechannel: String = "",
    var iCliente: String? = null,
    var addressId: String = "",
    var blackbox: String = "",
    var IdPlayer: String = "",
    var iRestanteCredito: Long? = null,
    var iPlazo: String? = null,
    var typeservice: String = "",
    var userType: String = "",
    var FlagRiesgo: String = ""
)

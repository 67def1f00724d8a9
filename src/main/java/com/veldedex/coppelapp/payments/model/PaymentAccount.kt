/*
 * Mutable data holder whose fields default to zero or empty, except iorden, which starts at 1.
 */
package com.veldedex.coppelapp.payments.model

data class PaymentAccount(
    var mesesSeguro: String = "",
    var iorden: Int = 1,
    var folioSeguro: Long = 0,
    var iduSeguro: Int = 0,
    var importe: Long = 0L
)

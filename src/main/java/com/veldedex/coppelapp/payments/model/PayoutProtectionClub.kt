/*
 * Plain data holder for card details, an amount, a mail address and a mutable list of
 * PaymentAccount entries.
 */
package com.veldedex.coppelapp.payments.model

/**
 * With no key annotations, serialized names match the property names exactly.
 */
data class PayoutProtectionClub (
    var folioAbono : String = "",
    var cliente : String = "",
    var abonos : MutableList<PaymentAccount> = mutableListOf(),
    var monto : Int = 0,
    var mail : String = "",
    var numtarjeta : String = "",
    var anioExpira : String = "",
    var mesExpira : String = "",
    var cvv : String = "",
    var vigencia : String = "",
    var asegurados : String = ""
)

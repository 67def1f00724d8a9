/*
 * Payment detail that Gson fills from the annotated keys; yourPayment defaults to "0", and every
 * other field defaults to an empty string.
 */
package com.veldedex.coppelapp.features.payment.domain.model

import com.google.gson.annotations.SerializedName

data class Detail(
    @SerializedName("folioOrdenamiento")
    var invoiceArrange: String = "",
    @SerializedName("suPago")
    var yourPayment: String = "0",
    @SerializedName("saldoApp")
    var balanceApp: String = "",
    @SerializedName("nombreCuentaApp")
    var nameAccountApp: String = "",
    @SerializedName("factura")
    var invoice:String ="",
) {

    /**
     * Text conversion yields only invoiceArrange, so any view that prints a Detail as text shows
     * that value.
     */
    override fun toString(): String {
        return invoiceArrange
    }
}

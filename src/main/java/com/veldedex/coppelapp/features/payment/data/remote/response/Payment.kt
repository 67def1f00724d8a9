/*
 * Holds one account or payment record read from a remote JSON response with Gson. Each property
 * maps to a Spanish JSON key through its SerializedName annotation, and properties without one are
 * matched by their own Kotlin name. Every constructor parameter has a default, so Kotlin also
 * emits a no-argument constructor, and a key absent from the JSON leaves that property at zero or
 * an empty string.
 */
package com.veldedex.coppelapp.features.payment.data.remote.response

import com.google.gson.annotations.SerializedName

/**
 * Money figures are Long and dates stay as the raw strings the server sends, with no parsing here.
 * All properties are var, so any holder of an instance can change it. The data class equals,
 * hashCode and copy still cover every property, even though toString below is replaced.
 */
data class Payment(
    @SerializedName("tipoCuenta")
    var typeAccount: Int = 0,
    @SerializedName("saldo")
    var balance: Long = 0,
    @SerializedName("interesAdicional")
    var additionalInterest: Long = 0,
    @SerializedName("abonoBase")
    var paymentBase: Long = 0,
    @SerializedName("vencido")
    var losingPayment: Long = 0,
    @SerializedName("minimo")
    var paymentMinimum: Long = 0,
    @SerializedName("bonificacion")
    var bonus: Long = 0,
    @SerializedName("interesPrimerMes")
    var interestFirstMonth: Long = 0,
    @SerializedName("saldaCon")
    var balanceWith: Long = 0,
    @SerializedName("fechaSaldaCon")
    var dateBalanceWith: String = "",
    @SerializedName("factura")
    var commercialInvoice: Long = 0,
    @SerializedName("importeVenta")
    var saleAmount: Long = 0,
    @SerializedName("fechaVenta")
    var dateAmount: String = "",
    @SerializedName("descripcion")
    var description: String = "",
    @SerializedName("tienda")
    var shop: Int = 0,
    @SerializedName("fechaUltimoMovimiento")
    var dateLastMovement: String = "",
    @SerializedName("fechaUltimaCompra")
    var dateLastPurchase: String = "",
    @SerializedName("plazo")
    var term: Int = 0,
    @SerializedName("tipoProducto")
    var productType: Int = 0,
    @SerializedName("saldoTeorico")
    var theoreticalBalance: Long = 0,
    @SerializedName("folioOrdenamiento")
    var folioArrangement: String = "",
    @SerializedName("importePrestamo")
    var loanAmount: Long = 0,
    @SerializedName("flagCuentaPerdida")
    var flagLostAccount: Long = 0,
    @SerializedName("flagRefacturacion")
    var flagReBilling: Long = 0,
    @SerializedName("modulo")
    var module: Long = 0,
    @SerializedName("folioModulo")
    var moduleId: Long = 0,
    @SerializedName("numeroCliente")
    var numberClient: Long = 0,
    @SerializedName("saldoImporte")
    var balanceAmount: Long = 0,
    @SerializedName("porcentajeinteres")
    var interestPercentage: Long = 0,
    @SerializedName("saldomesAnterior")
    var balanceMonthPrevious: Long = 0,
    @SerializedName("importeinterescuenta")
    var interestAccountAmount: Long = 0,
    @SerializedName("tiendaFactura")
    var storeInvoice: Long = 0,
    @SerializedName("importeFactura")
    var invoiceAmount: Long = 0,
    @SerializedName("caja")
    var box: Long = 0,
    @SerializedName("importeSaldaCon")
    var amountBalanceWith: Long = 0,
    @SerializedName("importeInteresCompra")
    var amountInterestPurchase: Long = 0,
    @SerializedName("usuarioSistema")
    var userSystem: Long = 0,
    @SerializedName("numeroTienda")
    var shopId: Long = 0,
    @SerializedName("numeroCaja")
    var boxId: Long = 0,
    var token: Long = 0,
    var area: Long = 0,
    var minor: Long = 0,
    var major: Long = 0,
    var payment: Int = 0,
    var customPayment: Long = 0,
) {
    // Converting the record to text yields only its description, so a record with no description
    // prints as an empty string. Two records that differ in every other field print the same when
    // their descriptions match.
    override fun toString(): String {
        return description
    }
}

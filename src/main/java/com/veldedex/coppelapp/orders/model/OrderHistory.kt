/*
 * Holds one order's history record as read from JSON by Gson, with each @SerializedName mapping a
 * Spanish key onto an English property. Besides customer, payment, shipping and date fields, it
 * nests ArticleDifferent groups for canceled and returned items and a list of Shipping entries.
 * The same record also carries errorCode and userMessage, so a response describing an error can be
 * parsed with this type.
 */
package com.veldedex.coppelapp.orders.model

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor; Gson
 * can build the object through it, and any key missing from the JSON keeps its default (0, an
 * empty string, an empty ArticleDifferent or an empty list).
 */
data class OrderHistory(
    @SerializedName("abonoMuebles")
    var paymentFurniture: Int = 0,
    @SerializedName("abonoRopa")
    var paymentClothes: Int = 0,
    @SerializedName("apematerno")
    var motherLastName: String = "",
    @SerializedName("apepaterno")
    var lastName: String = "",
    @SerializedName("caja")
    var payBox: Int = 0,
    @SerializedName("cancelados")
    var canceled: ArticleDifferent = ArticleDifferent(),
    @SerializedName("devueltos")
    var returned: ArticleDifferent = ArticleDifferent(),
    @SerializedName("cargoCuenta")
    var chargeAccount: Int = 0,
    @SerializedName("correo")
    var email: String = "",
    @SerializedName("descuentos")
    var discount: Int = 0,
    @SerializedName("dineroelectronico")
    var electronicMoney: Int = 0,
    @SerializedName("direccion")
    var address: String = "",
    @SerializedName("enganche")
    var firstPayment: Int = 0,
    @SerializedName("envios")
    var shippings: ArrayList<Shipping> = ArrayList(),
    @SerializedName("facturaMuebles")
    var invoiceFurniture: Int = 0,
    @SerializedName("fechaLimitePago")
    var limitPaymentDate: String = "",
    @SerializedName("fechaPedido")
    var orderDate: String = "",
    @SerializedName("fechaPromesa")
    var promiseDate: String = "",
    @SerializedName("foliorastreo")
    var idTracking: String? = "",
    @SerializedName("interes")
    var interest: Int = 0,
    @SerializedName("nombrecliente")
    var customerName: String = "",
    @SerializedName("notaRopa")
    var noteClothes: Int = 0,
    @SerializedName("numerocliente")
    var idCustomer: Int = 0,
    @SerializedName("numeroempleado")
    var employeeId: Int = 0,
    @SerializedName("pedido")
    var orderId: Int = 0,
    @SerializedName("plazomuebles")
    var periodFurniture: Int = 0,
    @SerializedName("precioEnvio")
    var shippingPrice: Int = 0,
    @SerializedName("precioFinal")
    var finalPrice: Int = 0,
    @SerializedName("referenciapago")
    var paymentReference: String = "",
    @SerializedName("subtotal")
    var subTotal: Int = 0,
    @SerializedName("telefonocliente")
    var customerPhone: String = "",
    @SerializedName("tienda")
    var store: Int = 0,
    @SerializedName("tipoPago")
    var paymentType: String = "",
    @SerializedName("tipoPagoCorto")
    var paymentTypeShort: String = "",
    @SerializedName("errorCode")
    var errorCode: String ="",
    @SerializedName("userMessage")
    var userMessage: String = ""
) {
    // Replaces the generated data-class toString, so converting a record to a string yields only
    // the order number, e.g. orderId 4521 gives "4521", without the customer name, email, phone or
    // address.
    override fun toString(): String {
        return orderId.toString()
    }
}

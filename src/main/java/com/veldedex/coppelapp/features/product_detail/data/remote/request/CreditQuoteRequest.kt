package com.veldedex.coppelapp.features.product_detail.data.remote.request

import com.google.gson.annotations.SerializedName

/**
 * Every value is sent as a String under its SerializedName key, and the keys, not the property
 * names, set the payload: city goes out as iCantidad and monthlyPayment as iPlazo.
 */
data class CreditQuoteRequest(
    //Cliente
    @SerializedName("iCliente") val client: String,
    //Folio Orden
    @SerializedName("iFolioOrden") val order: String,
    //Pago con Dinero Electronico
    @SerializedName("iPagoDineroElectronico") val electronicCashPay: String,
    //Tipo Opcion
    @SerializedName("iTipoOpcion") val optionType: String,
    //Total Contado
    @SerializedName("iTotalContado") val cashTotal: String,
    //Total Credito
    @SerializedName("iTotalCredito") val creditTotal: String,
    //Pago inicial Cliente
    @SerializedName("iPagoInicialCliente") val initialPaymentClient: String,
    //Cantidad
    @SerializedName("iCantidad") val city: String,
    //Precio Contado
    @SerializedName("iPrecioContado") val cashPrice: String,
    //Precio Credito
    @SerializedName("iPrecioCredito") val creditPrice: String,
    //Codigo
    @SerializedName("sCodigo") val code: String,
    //Plazo
    @SerializedName("iPlazo") val monthlyPayment: String,
    //Estado
    @SerializedName("sEstado") val state: String,
)

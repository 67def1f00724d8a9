/*
 * Gson request body for an agreement email, mapping Spanish JSON keys onto English property names.
 */
package com.veldedex.coppelapp.features.payment.data.remote.request.agreement

import com.google.gson.annotations.SerializedName

/**
 * Unless the caller overrides them, code is sent as 2 and env as "performance"; the other fields
 * have no defaults and must be given.
 */
data class AgreementEmailRequest(
    @SerializedName("code_origen")
    var code: Int = 2,
    @SerializedName("email")
    var email: String,
    @SerializedName("nombre_cliente")
    var client: String,
    @SerializedName("fecha_convenio")
    var date: String,
    @SerializedName("fecha_compromiso")
    var commitmentDate: String,
    @SerializedName("saldo_vencido")
    var losingPayment: Long,
    @SerializedName("cantidad_pagar")
    var amount: Long,
    @SerializedName("env")
    var env: String = "performance"
)

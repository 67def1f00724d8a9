/*
 * Holds a client record deserialized by Gson, with each property bound to a Spanish JSON key.
 */
package com.veldedex.coppelapp.payments.model

import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, so a no-arg constructor exists and missing keys stay empty, zero
 * or an empty accounts list.
 */
data class Client(
    @SerializedName("apellidomaterno")
    var mothersLastName: String = "",
    @SerializedName("apellidopaterno")
    var fathersLastName: String = "",
    @SerializedName("cuentas")
    var accounts: ArrayList<ClientAccounts> = arrayListOf(),
    @SerializedName("fechaalta")
    var highDate: String = "",
    @SerializedName("fechanacimiento")
    var birthDate: String = "",
    @SerializedName("nombre")
    var name: String = "",
    @SerializedName("numero")
    var number: Long = 0,
    @SerializedName("puntualidad")
    var puntuality: String = "",
    @SerializedName("sexo")
    var sex: String = ""
)

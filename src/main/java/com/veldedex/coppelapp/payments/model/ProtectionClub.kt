/*
 * Gson model pairing a nested Client with status, message, token and error fields, several renamed
 * from Spanish JSON keys.
 */
package com.veldedex.coppelapp.payments.model

import com.google.gson.annotations.SerializedName

/**
 * The client default calls Client() with no arguments, so Client must allow that; the other
 * defaults fill keys absent from the JSON.
 */
data class ProtectionClub (
    @SerializedName("cliente") var client: Client = Client(),
    @SerializedName("estado") var state : Int = 0,
    @SerializedName("folioAbono") var paymentId : String = "",
    @SerializedName("mensaje") var message : String = "",
    @SerializedName("tipoCliente") var typeClient : Int = 0,
    var token : Long = 0,
    var code : Int = 0,
    var errorCode : Int = 0,
    var hostname : String = "",
    var userMessage : String = ""
)

/*
 * Gson model of a status-and-authorization result; annotated properties take Spanish JSON keys,
 * the others keep their own names.
 */
package com.veldedex.coppelapp.payments.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a no-argument constructor exists and keys missing from the
 * JSON leave zeros or empty strings.
 */
data class PaymentProtectionClub (
    var errorCode : Int = 0,
    var userMessage : String = "",
    @SerializedName("RespEstadoTA")  var  responseState : Int = 0,
    @SerializedName("aprobacion")  var  approval : Int = 0,
    var authorizationCode : String = "",
    @SerializedName("estado")  var  state : Int = 0,
    @SerializedName("mensaje")  var  message : String = "",
    var token : Long = 0,
    @SerializedName("usuarioSistema")  var  userSystem : Int = 0
)

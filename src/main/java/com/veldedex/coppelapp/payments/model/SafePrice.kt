package com.veldedex.coppelapp.payments.model

import com.google.gson.annotations.SerializedName

/**
 * Clase que implementa los datos que llegan como respuesta del servicio
 */
data class SafePrice(
    @SerializedName(value = "apoyoadicional")
    var additionalSupport: Int = 0,
    @SerializedName(value = "maximoseguros")
    var maximumInsurance: Int = 0,
    @SerializedName(value = "montoseguro")
    var safeAmount: Int = 0,
    @SerializedName(value = "planseguro")
    var safePlan: String = "",
    @SerializedName(value = "precioseguro")
    var safePrice: Long = 0
)

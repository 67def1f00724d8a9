package com.veldedex.coppelapp.payments.model

import com.google.gson.annotations.SerializedName

/**
 * Clase utilizada para unir el título y la descripción recibida en el servicio
 */
data class TextData(
    @SerializedName(value = "descripcion")
    var description: String = "",
    @SerializedName(value = "titulo")
    var title: String = ""
)

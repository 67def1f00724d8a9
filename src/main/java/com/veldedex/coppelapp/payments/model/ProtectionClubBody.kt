package com.veldedex.coppelapp.payments.model

/**
 * Clase que implementa los datos requeridos por la API
 */
data class ProtectionClubBody(
    var cliente: String = "",
    var origen: String = "appcoppel"
)

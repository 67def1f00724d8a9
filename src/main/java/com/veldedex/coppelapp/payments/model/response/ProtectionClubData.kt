package com.veldedex.coppelapp.payments.model.response

import com.veldedex.coppelapp.payments.model.ProtectionClub

/**
 * Clase que implementa los datos que llegan como respuesta del servicio
 */
data class ProtectionClubData(
    var response: ProtectionClub = ProtectionClub()
)

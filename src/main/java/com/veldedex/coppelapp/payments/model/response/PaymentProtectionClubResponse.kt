package com.veldedex.coppelapp.payments.model.response

import com.veldedex.coppelapp.retrofit.Meta

/**
 * Clase padre del objeto JSON recibido como respuesta del servicio
 */
data class PaymentProtectionClubResponse(
    var meta: Meta = Meta(),
    var data: PaymentProtectionClubData = PaymentProtectionClubData()
)

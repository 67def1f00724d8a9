package com.veldedex.coppelapp.payments.model.response

import com.veldedex.coppelapp.payments.model.PaymentProtectionClub

/**
 * Clase que implementa los datos que llegan como respuesta del servicio
 */
data class PaymentProtectionClubData(
    var response: PaymentProtectionClub = PaymentProtectionClub()
)

package com.veldedex.coppelapp.wallet.Retrofit.consultaMovimientosCreditoVeldedex

import com.veldedex.coppelapp.wallet.Retrofit.consultaMovimientosCreditoVeldedex.Response.Response_consultaMovimientosCreditoVeldedex

/**
 * Success receives the parsed response; failure always receives a non-null message string.
 */
interface CreditMovementsCallback {
    fun onSuccessFetchCreditMovements(response: Response_consultaMovimientosCreditoVeldedex)
    fun onFailFetchCreditMovements(message: String)
}

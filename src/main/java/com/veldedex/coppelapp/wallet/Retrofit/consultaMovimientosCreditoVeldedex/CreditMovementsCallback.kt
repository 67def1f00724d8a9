package com.veldedex.coppelapp.wallet.Retrofit.consultaMovimientosCreditoVeldedex

import com.veldedex.coppelapp.wallet.Retrofit.consultaMovimientosCreditoVeldedex.Response.Response_consultaMovimientosCreditoVeldedex

/**
 * The success parameter is nullable; failure always receives a non-null message string.
 */
interface CreditMovementsCallback {
    fun onSuccessFetchCreditMovements(response: Response_consultaMovimientosCreditoVeldedex?)
    fun onFailFetchCreditMovements(message: String)
}

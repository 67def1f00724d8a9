package com.veldedex.coppelapp.wallet.Retrofit.bancoppelMovimientosTarjetaCredito

import com.veldedex.coppelapp.wallet.Retrofit.bancoppelMovimientosTarjetaCredito.Response.Response_bancoppelMovimientosTarjetaCredito

/**
 * Success passes the parsed movements response; failure passes a non-null message.
 */
interface GetCreditCardMovementsCallback {
    fun onSuccessCreditCardMovements(response: Response_bancoppelMovimientosTarjetaCredito)
    fun onFailCreditCardMovements(message: String)
}

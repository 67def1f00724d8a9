package com.veldedex.coppelapp.wallet.Retrofit.bancoppelMovimientosTarjetaDebito

import com.veldedex.coppelapp.wallet.Retrofit.bancoppelMovimientosTarjetaDebito.Response.Response_bancoppelMovimientosTarjetaDebito

/**
 * Success passes the parsed movements response; failure passes a non-null message.
 */
interface GetDebitCardMovementsCallback {
    fun onSuccessDebitCardMovements(response: Response_bancoppelMovimientosTarjetaDebito)
    fun onFailDebitCardMovements(message: String)
}

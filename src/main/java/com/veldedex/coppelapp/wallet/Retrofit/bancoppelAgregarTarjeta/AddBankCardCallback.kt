package com.veldedex.coppelapp.wallet.Retrofit.bancoppelAgregarTarjeta

import com.veldedex.coppelapp.wallet.Retrofit.bancoppelAgregarTarjeta.Response.Response_bancoppelAgregarTarjeta

/**
 * Success gets the parsed response; failures report only a message string.
 */
interface AddBankCardCallback {
    fun onSuccessAddBankCard(response: Response_bancoppelAgregarTarjeta)
    fun onFailAddBankCard(message: String)
}

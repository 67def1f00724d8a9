package com.veldedex.coppelapp.wallet.Retrofit.bancoppelSaldosDebito

import com.veldedex.coppelapp.wallet.Retrofit.bancoppelSaldosDebito.Response.Response_bancoppelSaldosDebito

/**
 * Success gets the parsed response; failure receives a plain message string.
 */
interface DebitCardBalancesCallback {
    fun onSuccessDebitBalances(response: Response_bancoppelSaldosDebito)
    fun onFailDebitBalances(message: String)
}

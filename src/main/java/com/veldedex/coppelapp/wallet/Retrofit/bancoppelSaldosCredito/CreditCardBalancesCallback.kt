package com.veldedex.coppelapp.wallet.Retrofit.bancoppelSaldosCredito

import com.veldedex.coppelapp.wallet.Retrofit.bancoppelSaldosCredito.Response.Response_bancoppelSaldosCredito

/**
 * The balance event passes the parsed, non-null response.
 */
interface CreditCardBalancesCallback {
    fun onSuccessCreditBalances(response: Response_bancoppelSaldosCredito)
    fun onFailCreditBalances(message: String)
}

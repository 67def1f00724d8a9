/*
 * Building this event calls the callback's success method with the response inside its
 * constructor, before the object is returned. Only the response is stored; the callback is not
 * kept.
 */
package com.veldedex.coppelapp.wallet.Retrofit.bancoppelSaldosCredito.Events

import com.veldedex.coppelapp.wallet.Retrofit.bancoppelSaldosCredito.CreditCardBalancesCallback
import com.veldedex.coppelapp.wallet.Retrofit.bancoppelSaldosCredito.Response.Response_bancoppelSaldosCredito

class CreditBancoppelBalanceEvent(
    var serverResponse: Response_bancoppelSaldosCredito,
    callback: CreditCardBalancesCallback
) {
    init {
        callback.onSuccessCreditBalances(serverResponse)
    }
}

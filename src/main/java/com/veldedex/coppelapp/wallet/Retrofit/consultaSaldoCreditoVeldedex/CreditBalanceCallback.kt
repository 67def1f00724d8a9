/*
 * Callback pair for a credit-balance lookup: one method takes the parsed response, the other a
 * failure message.
 */
package com.veldedex.coppelapp.wallet.Retrofit.consultaSaldoCreditoVeldedex

import com.veldedex.coppelapp.wallet.Retrofit.consultaSaldoCreditoVeldedex.Response.Response_consultaSaldoCreditoVeldedex

interface CreditBalanceCallback {
    fun onSuccessFetchCreditBalance(response: Response_consultaSaldoCreditoVeldedex)
    fun onFailFetchCreditBalance(message: String)
}

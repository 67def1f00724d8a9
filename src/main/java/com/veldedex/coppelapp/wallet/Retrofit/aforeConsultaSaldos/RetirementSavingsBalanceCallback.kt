/*
 * Receives the outcome of the retirement balance request: a failure message, or the parsed
 * response on success.
 */
package com.veldedex.coppelapp.wallet.Retrofit.aforeConsultaSaldos

import com.veldedex.coppelapp.wallet.Retrofit.aforeConsultaSaldos.Response.Response_aforeConsultaSaldos

interface RetirementSavingsBalanceCallback {

    fun onFailRetirementSavingsFetchBalance(message: String)
    fun onSuccessRetirementSavingsFetchBalance(response: Response_aforeConsultaSaldos)
}

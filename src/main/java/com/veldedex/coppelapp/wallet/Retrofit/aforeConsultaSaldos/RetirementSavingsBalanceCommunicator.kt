/*
 * Sends the retirement balance request asynchronously through the injected API and posts the
 * result on the shared bus instance. A response with a body becomes an Event_aforeConsultaSaldos
 * carrying that body and the callback. A null body or a transport failure becomes an ErrorEvent
 * with code -2.
 */
package com.veldedex.coppelapp.wallet.Retrofit.aforeConsultaSaldos

import com.veldedex.coppelapp.wallet.Retrofit.aforeConsultaSaldos.Events.ErrorEvent
import com.veldedex.coppelapp.wallet.Retrofit.aforeConsultaSaldos.Events.Event_aforeConsultaSaldos
import com.veldedex.coppelapp.wallet.Retrofit.aforeConsultaSaldos.Response.JSON_aforeConsultaSaldos
import com.veldedex.coppelapp.wallet.Retrofit.aforeConsultaSaldos.Response.Response_aforeConsultaSaldos
import com.veldedex.coppelapp.wallet.data.repository.WalletOldApi

import javax.inject.Inject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RetirementSavingsBalanceCommunicator @Inject constructor(var walletApi: WalletOldApi) {

    fun fetchRetirementBalances(item: JSON_aforeConsultaSaldos, callback: RetirementSavingsBalanceCallback?) {

        walletApi.retirementFetchBalance(item).enqueue(object : Callback<Response_aforeConsultaSaldos> {
            override fun onResponse(call: Call<Response_aforeConsultaSaldos>, response: Response<Response_aforeConsultaSaldos>) {

                // There is no isSuccessful check here. With Retrofit, a non-2xx status leaves
                // body() null, so that reply lands in the else branch with the fixed
                // unavailable-service message, and the server's real status code is dropped.
                if (response.body() != null) BusProvider.getInstance().post(Event_aforeConsultaSaldos(response.body(), callback))
                else BusProvider.getInstance().post(ErrorEvent(-2, "Servicio no disponible, intente mas tarde", callback))
            }

            override fun onFailure(call: Call<Response_aforeConsultaSaldos>, t: Throwable) {
                BusProvider.getInstance().post(ErrorEvent(-2, t.message ?: "Error", callback))

            }
        })
    }
}

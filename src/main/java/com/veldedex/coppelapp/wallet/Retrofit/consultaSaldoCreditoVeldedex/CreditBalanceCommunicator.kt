/*
 * Starts an asynchronous credit-balance request through the injected API and turns its outcome
 * into one bus event that carries the caller's callback, which may be null. Retrofit's enqueue
 * returns at once, and the result comes later in onResponse or onFailure.
 */
package com.veldedex.coppelapp.wallet.Retrofit.consultaSaldoCreditoVeldedex

import com.veldedex.coppelapp.wallet.Retrofit.consultaSaldoCreditoVeldedex.Events.ErrorEvent
import com.veldedex.coppelapp.wallet.Retrofit.consultaSaldoCreditoVeldedex.Events.Event_consultaSaldoCreditoVeldedex
import com.veldedex.coppelapp.wallet.Retrofit.consultaSaldoCreditoVeldedex.Response.JSON_consultaSaldoCreditoVeldedex
import com.veldedex.coppelapp.wallet.Retrofit.consultaSaldoCreditoVeldedex.Response.Response_consultaSaldoCreditoVeldedex
import com.veldedex.coppelapp.wallet.data.repository.WalletOldApi

import javax.inject.Inject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CreditBalanceCommunicator @Inject constructor(var walletApi: WalletOldApi){

    fun fetchCreditBalance(item: JSON_consultaSaldoCreditoVeldedex, callback: CreditBalanceCallback?)
    {
        walletApi.fetchCreditBalance(item).enqueue(object : Callback<Response_consultaSaldoCreditoVeldedex> {
            override fun onResponse(call: Call<Response_consultaSaldoCreditoVeldedex>, response: Response<Response_consultaSaldoCreditoVeldedex>) {
                // A response with no parsed body, such as an error status, becomes ErrorEvent code
                // -2 with a fixed unavailable-service message.
                if(response.body() != null)
                    BusProvider.getInstance().post(Event_consultaSaldoCreditoVeldedex(response.body(), callback))
                else
                    BusProvider.getInstance().post(ErrorEvent(-2, "Servicio no disponible, intente mas tarde", callback))
            }

            override fun onFailure(call: Call<Response_consultaSaldoCreditoVeldedex>, t: Throwable) {
                // Transport failures also use code -2, so the code alone does not separate them
                // from a missing body. A null throwable message falls back to "Error".
                BusProvider.getInstance().post(ErrorEvent(-2, if(t.message != null ) t.message else "Error" , callback))
            }
        })
    }
}

/*
 * Sends the retirement SMS request asynchronously through the injected API and posts the outcome
 * on the shared bus instance. Unlike the balance and enrollment communicators, it requires both a
 * 2xx status and a body before reporting success. On failure it passes the HTTP status code and
 * reason phrase into the ErrorEvent.
 */
package com.veldedex.coppelapp.wallet.Retrofit.aforeEnvioSMS

import com.veldedex.coppelapp.wallet.Retrofit.aforeEnvioSMS.Events.ErrorEvent
import com.veldedex.coppelapp.wallet.Retrofit.aforeEnvioSMS.Events.Event_aforeEnvioSMS
import com.veldedex.coppelapp.wallet.Retrofit.aforeEnvioSMS.Response.JSON_aforeEnvioSMS
import com.veldedex.coppelapp.wallet.Retrofit.aforeEnvioSMS.Response.Response_aforeEnvioSMS
import com.veldedex.coppelapp.wallet.data.repository.WalletOldApi

import javax.inject.Inject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RetirementSavingsSendSMSCommunicator @Inject constructor(var walletApi: WalletOldApi) {

    fun retirementSendSMS(item: JSON_aforeEnvioSMS, callback: RetirementSavingsSendSMSCallback?) {

        walletApi.retirementSendSMS(item).enqueue(object : Callback<Response_aforeEnvioSMS> {
            override fun onResponse(call: Call<Response_aforeEnvioSMS>, response: Response<Response_aforeEnvioSMS>) {
                // On a non-2xx status body() is null, so the status is reported as an error
                // instead.
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    BusProvider.getInstance().post(Event_aforeEnvioSMS(body, callback))
                } else {
                    // For example, a 503 reply posts ErrorEvent(503, its reason phrase, callback).
                    // A 200 reply with a null body posts ErrorEvent(200, …), so the code alone
                    // does not mark a failure.
                    BusProvider.getInstance().post(ErrorEvent(response.code(), response.message(), callback))
                }
            }

            override fun onFailure(call: Call<Response_aforeEnvioSMS>, t: Throwable) {
                // Code -2 keeps transport failures apart from HTTP status codes, which are never
                // negative.
                BusProvider.getInstance().post(ErrorEvent(-2, t.message ?: "Error", callback))

            }
        })
    }
}

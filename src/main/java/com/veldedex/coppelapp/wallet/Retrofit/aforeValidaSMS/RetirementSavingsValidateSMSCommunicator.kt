/*
 * Sends the SMS validation request through WalletOldApi asynchronously and relays the result on
 * the event bus instead of calling the callback directly. A network or conversion failure posts
 * ErrorEvent with code -2, and every HTTP response, including one with a null body, becomes
 * Event_aforeValidaSMS.
 */
package com.veldedex.coppelapp.wallet.Retrofit.aforeValidaSMS

import com.veldedex.coppelapp.wallet.Retrofit.aforeValidaSMS.Events.ErrorEvent
import com.veldedex.coppelapp.wallet.Retrofit.aforeValidaSMS.Events.Event_aforeValidaSMS
import com.veldedex.coppelapp.wallet.Retrofit.aforeValidaSMS.Response.JSON_aforeValidaSMS
import com.veldedex.coppelapp.wallet.Retrofit.aforeValidaSMS.Response.Response_aforeValidaSMS
import com.veldedex.coppelapp.wallet.data.repository.WalletOldApi

import javax.inject.Inject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RetirementSavingsValidateSMSCommunicator
@Inject constructor(
    var walletApi: WalletOldApi
) {

    fun retirementValidateSMS(item: JSON_aforeValidaSMS, callback: RetirementSavingsValidateSMSCallback?) {
        walletApi
            .retirementValidateSMS(item)
            .enqueue(object : Callback<Response_aforeValidaSMS> {
                override fun onFailure(call: Call<Response_aforeValidaSMS>, t: Throwable) {
                    // Falls back to "Error" when the throwable has no message, so the posted
                    // message is never null.
                    val message = t.message ?: "Error"
                    BusProvider.getInstance().post(ErrorEvent(-2, message, callback))
                }

                override fun onResponse(call : Call<Response_aforeValidaSMS>, response: Response<Response_aforeValidaSMS>) {
                    // Retrofit's body() is null for unsuccessful statuses, so a null response can
                    // reach the event here.
                    BusProvider.getInstance().post(Event_aforeValidaSMS(response.body(), callback))
                }

            })
    }
}

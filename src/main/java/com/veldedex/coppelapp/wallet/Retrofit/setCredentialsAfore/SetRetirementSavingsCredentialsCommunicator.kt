/*
 * Sends retirement-savings credentials asynchronously through the injected API. It reports the
 * outcome as exactly one bus event, which carries the caller's callback unchanged even when that
 * callback is null.
 */
package com.veldedex.coppelapp.wallet.Retrofit.setCredentialsAfore

import com.veldedex.coppelapp.wallet.Retrofit.setCredentialsAfore.Events.ErrorEvent
import com.veldedex.coppelapp.wallet.Retrofit.setCredentialsAfore.Events.Event_setCredentialsAfore
import com.veldedex.coppelapp.wallet.Retrofit.setCredentialsAfore.Response.JSON_setCredentialsAfore
import com.veldedex.coppelapp.wallet.Retrofit.setCredentialsAfore.Response.Response_setCredentialsAfore
import com.veldedex.coppelapp.wallet.data.repository.WalletOldApi

import javax.inject.Inject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SetRetirementSavingsCredentialsCommunicator @Inject constructor(var walletApi: WalletOldApi) {

    fun setRetirementCredentials(item: JSON_setCredentialsAfore, callback: SetRetirementCredentialsCallback?)
    {
        walletApi.setCredentialsAfore(item).enqueue(object : Callback<Response_setCredentialsAfore> {
            override fun onResponse(call: Call<Response_setCredentialsAfore>, response: Response<Response_setCredentialsAfore>) {
                // A null body, for non-2xx or empty responses, is reported as an error event.
                val body = response.body()
                // Reading the body once into a local lets Kotlin smart-cast it to non-null. A 500
                // reply, for example, becomes ErrorEvent(500, its status message), and an empty
                // 204 becomes ErrorEvent(204, ...).
                if (body != null) BusProvider.getInstance().post(Event_setCredentialsAfore(body, callback))
                else BusProvider.getInstance().post(ErrorEvent(response.code(), response.message(), callback))
            }

            override fun onFailure(call: Call<Response_setCredentialsAfore>, t: Throwable) {
                // Failures that have no HTTP reply get -2, which lies outside HTTP status codes.
                // The message is "Error" when the throwable has none.
                BusProvider.getInstance().post(ErrorEvent(-2, if(t.message != null ) t.message else "Error" , callback))
            }
        })
    }
}

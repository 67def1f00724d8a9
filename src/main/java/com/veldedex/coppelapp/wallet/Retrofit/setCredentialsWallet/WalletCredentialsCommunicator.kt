/*
 * Sends wallet credentials asynchronously through the injected API and posts exactly one bus event
 * for the outcome, passing the caller's callback along unchanged, even when it is null.
 */
package com.veldedex.coppelapp.wallet.Retrofit.setCredentialsWallet

import com.veldedex.coppelapp.wallet.Retrofit.setCredentialsWallet.Events.ErrorEvent
import com.veldedex.coppelapp.wallet.Retrofit.setCredentialsWallet.Events.Event_setCredentialsWallet
import com.veldedex.coppelapp.wallet.Retrofit.setCredentialsWallet.Response.JSON_setCredentialsWallet
import com.veldedex.coppelapp.wallet.Retrofit.setCredentialsWallet.Response.Response_setCredentialsWallet
import com.veldedex.coppelapp.wallet.data.repository.WalletOldApi

import javax.inject.Inject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WalletCredentialsCommunicator @Inject constructor(var walletApi: WalletOldApi) {

    fun setCredentialsWallet (item: JSON_setCredentialsWallet, callback: SetWalletCredentialsCallback?)
    {
        walletApi.setCredentialsWallet(item).enqueue(object : Callback<Response_setCredentialsWallet> {
            override fun onResponse(call: Call<Response_setCredentialsWallet>, response: Response<Response_setCredentialsWallet>) {
                // A null body, for non-2xx or empty responses, is reported as an error event.
                val body = response.body()
                // The local copy of the body allows the non-null smart cast. Error events keep the
                // real HTTP code, so a 404 reply posts ErrorEvent(404, its status message) rather
                // than -2.
                if (body != null) BusProvider.getInstance().post(Event_setCredentialsWallet(body, callback))
                else BusProvider.getInstance().post(ErrorEvent(response.code(), response.message(), callback))
            }

            override fun onFailure(call: Call<Response_setCredentialsWallet>, t: Throwable) {
                // -2 marks a call that got no HTTP response at all, and it cannot clash with a
                // real status code. A missing throwable message becomes "Error".
                BusProvider.getInstance().post(ErrorEvent(-2, if(t.message != null ) t.message else "Error" , callback))
            }
        })
    }
}

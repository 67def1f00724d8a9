/*
 * Sends the wallet-app validation request asynchronously and reports the outcome as a bus event
 * instead of calling the callback here. A response with a body becomes
 * Event_validaWalletAppVeldedex; a missing body or a transport failure becomes ErrorEvent. Both
 * events carry the caller's callback, which may be null, so whoever subscribes decides when to
 * call it.
 */
package com.veldedex.coppelapp.wallet.Retrofit.validaWalletAppVeldedex

import com.veldedex.coppelapp.wallet.Retrofit.validaWalletAppVeldedex.Events.ErrorEvent
import com.veldedex.coppelapp.wallet.Retrofit.validaWalletAppVeldedex.Events.Event_validaWalletAppVeldedex
import com.veldedex.coppelapp.wallet.Retrofit.validaWalletAppVeldedex.Response.JSON_validaWalletAppVeldedex
import com.veldedex.coppelapp.wallet.Retrofit.validaWalletAppVeldedex.Response.Response_validaWalletAppVeldedex
import com.veldedex.coppelapp.wallet.data.repository.WalletOldApi

import javax.inject.Inject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ValidateWalletAppVeldedexCommunicator @Inject constructor(
    var walletApi: WalletOldApi
) {
    fun validaWalletAppVeldedex(item: JSON_validaWalletAppVeldedex, callback: ValidateWalletAppCallback?) {
        walletApi.vaidaWalletAppVeldedex(item).enqueue(object :
            Callback<Response_validaWalletAppVeldedex> {
            override fun onResponse(call: Call<Response_validaWalletAppVeldedex>, response: Response<Response_validaWalletAppVeldedex>) {
                // Retrofit leaves body() null for non-2xx replies, so HTTP errors take the else
                // branch.
                if (response.body() != null) {
                    BusProvider.getInstance().post(Event_validaWalletAppVeldedex(response.body()!!, callback))
                } else {
                    // Uses the same code -2 and text as onFailure, so subscribers cannot tell an
                    // HTTP error from a network failure.
                    BusProvider.getInstance().post(ErrorEvent(-2, "Error", callback))
                }
            }
            override fun onFailure(call: Call<Response_validaWalletAppVeldedex>, t: Throwable) {
                BusProvider.getInstance().post(ErrorEvent(-2, "Error", callback))
            }
        })
    }
}

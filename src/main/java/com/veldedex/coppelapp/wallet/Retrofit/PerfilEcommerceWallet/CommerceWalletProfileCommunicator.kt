/*
 * Sends a wallet commerce profile request asynchronously through Retrofit and reports the outcome
 * by posting to a shared event bus rather than calling the callback directly. Each completed call
 * posts exactly one event: a profile event carrying the response body, or an ErrorEvent with code
 * -2. The callback travels inside the event unchanged, so the event's handler decides how to
 * invoke it, and a null callback is passed along as null.
 */
package com.veldedex.coppelapp.wallet.Retrofit.PerfilEcommerceWallet

import com.veldedex.coppelapp.wallet.Retrofit.PerfilEcommerceWallet.Events.ErrorEvent
import com.veldedex.coppelapp.wallet.Retrofit.PerfilEcommerceWallet.Events.Event_PerfilEcommerceWallet
import com.veldedex.coppelapp.wallet.Retrofit.PerfilEcommerceWallet.Response.JSON_PerfilEcommerceWallet
import com.veldedex.coppelapp.wallet.Retrofit.PerfilEcommerceWallet.Response.Response_PerfilEcommerceWallet
import com.veldedex.coppelapp.wallet.data.repository.WalletOldApi

import javax.inject.Inject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CommerceWalletProfileCommunicator @Inject constructor(var walletApi: WalletOldApi) {

    fun callWalletCommerceProfile(
        item: JSON_PerfilEcommerceWallet,
        callback: WalletProfileCommerceCallback?
    ) {
        // enqueue returns at once; the listener methods run later on Retrofit's callback executor,
        // which on Android is the main thread by default.
        walletApi.callWalletCommerceProfile(item).enqueue(object : Callback<Response_PerfilEcommerceWallet> {
                override fun onFailure(
                    call: Call<Response_PerfilEcommerceWallet>,
                    t: Throwable
                ) {
                    // Network and conversion failures arrive here; a null exception message is
                    // replaced with the literal "Error".
                    BusProvider.getInstance().post(
                        ErrorEvent(
                            -2,
                            t.message ?: "Error",
                            callback
                        )
                    )
                }

                override fun onResponse(
                    call: Call<Response_PerfilEcommerceWallet>,
                    response: Response<Response_PerfilEcommerceWallet>
                ) {
                    // Success is decided only by a non-null body; Retrofit leaves body null for
                    // non-2xx responses, so those get the generic error with no server detail.
                    if (response.body() != null) {
                        BusProvider.getInstance().post(
                            Event_PerfilEcommerceWallet(
                                response.body(),
                                callback
                            )
                        )
                    } else {
                        BusProvider.getInstance().post(
                            ErrorEvent(
                                -2,
                                "Error",
                                callback
                            )
                        )
                    }
                }
            }
            )
    }
}

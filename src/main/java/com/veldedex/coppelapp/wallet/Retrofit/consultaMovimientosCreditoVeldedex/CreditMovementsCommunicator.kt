/*
 * Fetches credit movements through WalletOldApi asynchronously and reports the outcome as events
 * on the bus. Network failures and responses without a body both post ErrorEvent with code -2.
 * Only a non-null body is wrapped in GetCreditVeldedexMovementsEvent, which needs a non-null
 * response.
 */
package com.veldedex.coppelapp.wallet.Retrofit.consultaMovimientosCreditoVeldedex

import com.veldedex.coppelapp.wallet.Retrofit.consultaMovimientosCreditoVeldedex.Events.ErrorEvent
import com.veldedex.coppelapp.wallet.Retrofit.consultaMovimientosCreditoVeldedex.Events.GetCreditVeldedexMovementsEvent
import com.veldedex.coppelapp.wallet.Retrofit.consultaMovimientosCreditoVeldedex.Response.JSON_consultaMovimientosCreditoVeldedex
import com.veldedex.coppelapp.wallet.Retrofit.consultaMovimientosCreditoVeldedex.Response.Response_consultaMovimientosCreditoVeldedex
import com.veldedex.coppelapp.wallet.data.repository.WalletOldApi

import javax.inject.Inject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CreditMovementsCommunicator
@Inject constructor(
    var walletApi: WalletOldApi
) {

    fun getCreditMovements(
        item: JSON_consultaMovimientosCreditoVeldedex,
        callback: CreditMovementsCallback?
    ) {
        walletApi.getCreditMovements(item).enqueue(object : Callback<Response_consultaMovimientosCreditoVeldedex?> {
            override fun onFailure(call: Call<Response_consultaMovimientosCreditoVeldedex?>, t: Throwable) {
                // Falls back to "Error" when the throwable has no message, so the posted message
                // is never null.
                val message = t.message ?: "Error"
                BusProvider.getInstance().post(ErrorEvent(-2, message, callback))
            }

            override fun onResponse(call: Call<Response_consultaMovimientosCreditoVeldedex?>, response: Response<Response_consultaMovimientosCreditoVeldedex?>) {
                // Retrofit returns a null body for unsuccessful HTTP statuses, so server errors
                // also take the else branch.
                if (response.body() != null) {
                    BusProvider.getInstance().post(GetCreditVeldedexMovementsEvent(response.body()!!, callback))
                } else {
                    // Uses the same -2 code as a network failure, so the code alone does not tell
                    // the two cases apart.
                    BusProvider.getInstance().post(ErrorEvent(-2, "Servicio no disponible, intente mas tarde", callback))
                }
            }
        })
    }
}

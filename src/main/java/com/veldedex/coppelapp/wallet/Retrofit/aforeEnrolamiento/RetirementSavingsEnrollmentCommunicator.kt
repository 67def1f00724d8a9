/*
 * Submits the retirement enrollment request asynchronously through the injected API and posts the
 * outcome on the shared bus instance. A non-null body is wrapped in an EnrollmentAforeEvent. A
 * null body or a transport failure becomes an ErrorEvent with code -2.
 */
package com.veldedex.coppelapp.wallet.Retrofit.aforeEnrolamiento

import com.veldedex.coppelapp.wallet.Retrofit.aforeEnrolamiento.Events.EnrollmentAforeEvent
import com.veldedex.coppelapp.wallet.Retrofit.aforeEnrolamiento.Events.ErrorEvent
import com.veldedex.coppelapp.wallet.Retrofit.aforeEnrolamiento.Response.JSON_aforeEnrolamiento
import com.veldedex.coppelapp.wallet.Retrofit.aforeEnrolamiento.Response.Response_aforeEnrolamiento
import com.veldedex.coppelapp.wallet.data.repository.WalletOldApi

import javax.inject.Inject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RetirementSavingsEnrollmentCommunicator @Inject constructor(var walletApi: WalletOldApi) {

    /**
     * Like the balance call, the callback may be null; it is only forwarded inside the posted event.
     */
    fun callRetirementEnrollment(item: JSON_aforeEnrolamiento, callback: RetirementSavingsEnrollmentCallback?) {

        walletApi.retirementEnrollment(item).enqueue(object : Callback<Response_aforeEnrolamiento> {
            override fun onResponse(call: Call<Response_aforeEnrolamiento>, response: Response<Response_aforeEnrolamiento>) {

                // Constructing EnrollmentAforeEvent already calls
                // onSuccessRetirementSavingsEnrollment on a non-null callback, so the success
                // notification fires before post is even reached. The !! cannot throw, because the
                // same body() was null-checked just before.
                if (response.body() != null) BusProvider.getInstance().post(EnrollmentAforeEvent(response.body()!!, callback))
                else BusProvider.getInstance().post(ErrorEvent(-2, "Servicio no disponible, intente mas tarde", callback))
            }

            override fun onFailure(call: Call<Response_aforeEnrolamiento>, t: Throwable) {
                BusProvider.getInstance().post(ErrorEvent(-2, t.message ?: "Error", callback))
            }
        })
    }
}

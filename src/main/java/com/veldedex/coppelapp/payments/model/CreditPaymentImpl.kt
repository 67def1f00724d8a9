/*
 * Implements CreditPaymentRepository by sending Retrofit requests and publishing each outcome on a
 * SingleLiveEvent field. The two protection club calls share one adapter and send the stored
 * session token. Each is enqueued asynchronously: a body whose meta.status is SUCCESS fills the
 * matching event, while any other status, an error body or a transport failure goes to error. The
 * third-party flag call builds its own adapter with an empty token and only logs failures, so
 * error never hears about it. Observers must be attached by the time a call completes, since
 * results arrive later in the callback.
 */
package com.veldedex.coppelapp.payments.model

import android.content.Context
import android.util.Log
import com.veldedex.coppelapp.Application.Application
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.payments.model.response.PaymentProtectionClubResponse
import com.veldedex.coppelapp.payments.model.response.ProtectionClubResponse
import com.veldedex.coppelapp.retrofit.ApiAdapter
import com.veldedex.coppelapp.retrofit.ErrorResponse
import com.google.gson.JsonObject
import lifecycle.SingleLiveEvent
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CreditPaymentImpl : CreditPaymentRepository {
    private val apiAdapterClubProtection: ApiAdapter =
        ApiAdapter("https://appcloud.retail.example/club-proteccion/api/v1/")

    /**
     * The application context comes from the singleton, so keeping it in a field does not hold on
     * to an activity.
     */
    private val context = Application.getInstance().applicationContext

    /**
     * Receives the failures of both protection club calls: a user message plus error code when the
     * server answered, or a default ErrorResponse for an error body.
     */
    override val error: SingleLiveEvent<ErrorResponse> = SingleLiveEvent()
    override val thirdFunctionActive: SingleLiveEvent<Boolean> = SingleLiveEvent()
    override val clubProtectionAccounts: SingleLiveEvent<ProtectionClub> = SingleLiveEvent()
    override val finishProtectionClub: SingleLiveEvent<PaymentProtectionClub> = SingleLiveEvent()

    override fun callClubProtectionAccounts(body: ProtectionClubBody) {
        // The token is read on each call, so a login after this object was built is still used; an
        // empty string is sent when none is stored.
        val call = apiAdapterClubProtection.getVeldedexClientService(
            context,
            Helpers.getPrefe("token_inicio_sesion", "")
        )
            .callProtectionClubAccounts(body)
        // runCatching covers only exceptions thrown while enqueuing; failures during the request
        // arrive in onFailure instead.
        runCatching {
            call.enqueue(object : Callback<ProtectionClubResponse> {
                    override fun onFailure(call: Call<ProtectionClubResponse>, t: Throwable) {
                        // A null throwable message becomes an empty string.
                        error.value = ErrorResponse(t.message ?: "")
                    }

                    override fun onResponse(
                        call: Call<ProtectionClubResponse>,
                        response: Response<ProtectionClubResponse>
                    ) {
                        // Retrofit supplies a body only for 2xx responses and an error body only
                        // otherwise, so at most one of the two branches below publishes.
                        response.body()?.let {
                            // Success is decided by this status string, not the HTTP code, so a
                            // 200 reply with any other status still goes to error with the
                            // server's userMessage and errorCode.
                            if (it.meta.status == "SUCCESS") {
                                clubProtectionAccounts.value = it.data.response
                            } else {
                                error.value =
                                    ErrorResponse(
                                        it.data.response.userMessage,
                                        it.data.response.errorCode.toString()
                                    )
                            }
                        }
                        // Non-2xx replies are reported without reading their content, so observers
                        // get a default ErrorResponse.
                        if (response.errorBody() != null) {
                            error.value = ErrorResponse()
                        }
                    }
                })
        }.onFailure {
            error.value = ErrorResponse(it.message ?: "")
        }
    }

    /**
     * Same flow as callClubProtectionAccounts, with the success result published on
     * finishProtectionClub.
     */
    override fun callFinishProtectionClub(body: PayoutProtectionClub) {
        val call = apiAdapterClubProtection.getVeldedexClientService(
            context,
            Helpers.getPrefe("token_inicio_sesion", "")
        )
            .callFinishProtectionClub(body)
        runCatching {
            call.enqueue(object : Callback<PaymentProtectionClubResponse> {
                    override fun onFailure(call: Call<PaymentProtectionClubResponse>, t: Throwable) {
                        error.value = ErrorResponse(t.message ?: "")
                    }

                    override fun onResponse(
                        call: Call<PaymentProtectionClubResponse>,
                        response: Response<PaymentProtectionClubResponse>
                    ) {
                        response.body()?.let {
                            if (it.meta.status == "SUCCESS"){
                                finishProtectionClub.value = it.data.response
                            } else {
                                error.value = ErrorResponse(it.data.response.userMessage,
                                    it.data.response.errorCode.toString())
                            }
                        }
                        if (response.errorBody() != null) {
                            error.value = ErrorResponse()
                        }
                    }
                })
        }.onFailure {
            error.value = ErrorResponse(it.message ?: "")
        }
    }

    override fun callThirdCreditActive() {
        // A new adapter is created on every call, with an empty token instead of the session
        // token.
        val call = ApiAdapter("https://retail-app.firebaseio.example/").getVeldedexClientService(context,"")
            .thirdAccountsAvailable()
        runCatching {
            call.enqueue(object : Callback<JsonObject> {
                    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                        // Failures are only logged, so thirdFunctionActive gets no value and error
                        // is left untouched.
                        Log.e(t.message,t.localizedMessage ?: "")
                    }

                    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                        // The feature is active when the flag equals 1
                        response.body()?.let {
                            // With a value of 2, for example, this publishes false.
                            thirdFunctionActive.value = it["abonosTerceros"].asInt == 1
                        }
                    }
                })
        }.onFailure {
            Log.e(it.message, it.localizedMessage ?: "")
        }
    }

}

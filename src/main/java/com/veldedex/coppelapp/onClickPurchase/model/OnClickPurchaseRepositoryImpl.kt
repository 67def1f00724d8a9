/*
 * Sends the start and finish purchase requests asynchronously through a Retrofit service and
 * reports each outcome by setting one of four SingleLiveEvent holders, one for success and one for
 * error in each flow. The call methods return nothing, so callers must observe the holders from
 * the getters. The same holder objects are reused for every call, so the latest response
 * overwrites earlier ones.
 */
package com.veldedex.coppelapp.onClickPurchase.model

import android.content.Context
import com.veldedex.coppelapp.Application.Application
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.onClickPurchase.model.response.OnClickPurchaseFinishResponse
import com.veldedex.coppelapp.onClickPurchase.model.response.OnClickPurchaseResponse
import com.veldedex.coppelapp.retrofit.ApiAdapter
import com.veldedex.coppelapp.retrofit.ErrorResponse
import lifecycle.SingleLiveEvent
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class OnClickPurchaseRepositoryImpl: OnClickPurchaseRepository {

    private val context: Context = Application.getInstance().applicationContext
    private var onClickPurchaseData = SingleLiveEvent<OnClickPurchase>()
    private val errorOnClickPurchase = SingleLiveEvent<ErrorResponse>()
    private val orderId = SingleLiveEvent<String>()
    private val errorOnClickPurchaseFinish = SingleLiveEvent<ErrorResponse>()
    /**
     * The session token is read from preferences once, when this repository is constructed, so
     * every later request from this instance sends that same value.
     */
    private val token: String = Helpers.getPrefe("token_inicio_sesion", "")

    override fun callOnClickPurchase(body: OnClickPurchaseBody) {
        val apiService = ApiAdapter("https://api.shop.example/app/api/v1/").getVeldedexClientService(context, token)
        apiService.callOnClickPurchase(body).enqueue(object : Callback<OnClickPurchaseResponse?> {
            override fun onResponse(
                call: Call<OnClickPurchaseResponse?>,
                response: Response<OnClickPurchaseResponse?>
            ) {
                val purchaseResponse = response.body()
                if (purchaseResponse != null) {
                    // A parsed body counts as success only when meta.status equals SUCCESS
                    // exactly; any other status publishes a bare ErrorResponse with no message.
                    if (purchaseResponse.meta.status == "SUCCESS") onClickPurchaseData.setValue(purchaseResponse.data.response)
                    else errorOnClickPurchase.value = ErrorResponse()
                }
                // A non-2xx reply has no parsed body but does have an error body, so this branch
                // is what signals HTTP errors.
                if (response.errorBody() != null) {
                    errorOnClickPurchase.value = ErrorResponse()
                }
            }

            override fun onFailure(call: Call<OnClickPurchaseResponse?>, t: Throwable) {
                // Transport failures carry the throwable's message, or an empty string when it has
                // none.
                errorOnClickPurchase.value = ErrorResponse(t.message?:"")
            }
        })
    }

    override fun getOnClickPurchase(): SingleLiveEvent<OnClickPurchase> {
        return onClickPurchaseData
    }

    override fun errorOnClickPurchase(): SingleLiveEvent<ErrorResponse> {
        return errorOnClickPurchase
    }

    override fun callOnClickPurchaseFinish(body: OnClickPurchaseFinishBody) {
        val apiService = ApiAdapter("https://api.shop.example/app/api/v1/").getVeldedexClientService(context, token)
        // The standard finish call is created first and replaced only when the pay method matches;
        // a Retrofit call sends nothing until it is enqueued, so the discarded one never runs.
        var callResponse = apiService.callOnClickPurchaseFinish(body)
        // Employee credit purchases use their own finish endpoint
        if(body.paymentInstruction.payMethodIdWCS == "employeecredit")
            callResponse = apiService.callOnClickPurchaseEmployeeFinish(body)

        callResponse.enqueue(object : Callback<OnClickPurchaseFinishResponse?> {
            override fun onResponse(
                call: Call<OnClickPurchaseFinishResponse?>,
                response: Response<OnClickPurchaseFinishResponse?>
            ) {
                val finishResponse = response.body()
                if (finishResponse != null) {
                    if (finishResponse.meta.status == "SUCCESS"){
                        // Success needs both checks: status SUCCESS with errorCode 0 publishes
                        // orderId, while status SUCCESS with errorCode 3 publishes an error and no
                        // order id.
                        if (finishResponse.data.response.errorCode == 0) orderId.value = finishResponse.data.response.orderId
                        else errorOnClickPurchaseFinish.value = ErrorResponse()
                    }
                    else errorOnClickPurchaseFinish.value = ErrorResponse()
                }
                if (response.errorBody() != null) {
                    errorOnClickPurchaseFinish.value = ErrorResponse()
                }
            }
            override fun onFailure(
                call: Call<OnClickPurchaseFinishResponse?>,
                t: Throwable
            ) {
                errorOnClickPurchaseFinish.value = ErrorResponse(t.message?:"")
            }
        })
    }

    override fun getOnClickPurchaseFinish(): SingleLiveEvent<String> {
        return orderId
    }

    override fun errorOnClickPurchaseFinish(): SingleLiveEvent<ErrorResponse> {
        return errorOnClickPurchaseFinish
    }

}

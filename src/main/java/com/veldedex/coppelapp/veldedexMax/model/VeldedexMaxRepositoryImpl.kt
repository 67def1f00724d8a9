/*
 * Sends the payments request asynchronously with Retrofit and reports the outcome through the
 * SingleLiveEvent fields that the getters return. A parsed reply whose meta status is "SUCCESS"
 * goes to paymentsVeldedexMax. Any other status, an HTTP error body or a network failure goes to
 * errorDashBoard as an ErrorResponse. dataError is only handed out by getError.
 */
package com.veldedex.coppelapp.veldedexMax.model

import com.veldedex.coppelapp.Application.Application
import com.veldedex.coppelapp.checkout.model.DataError
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.retrofit.ApiAdapter
import com.veldedex.coppelapp.retrofit.ErrorResponse
import lifecycle.SingleLiveEvent
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VeldedexMaxRepositoryImpl: VeldedexMaxRepository {
    private val context = Application.getInstance().applicationContext
    /**
     * The token is read once, when the repository is built, so later calls on this instance keep
     * sending that same value.
     */
    private val token = Helpers.getPrefe("token_inicio_sesion", "")

    private var dataError = SingleLiveEvent<DataError>()
    private var errorDashBoard = SingleLiveEvent<ErrorResponse>()
    private val paymentsVeldedexMax = SingleLiveEvent<VeldedexMaxResponse>()

    override fun callPaymentsVeldedexMax() {
        val baseUrl = ApiAdapter("https://app-commerce.example/app/api/v1/")
        val veldedexClientService =
            baseUrl.getVeldedexClientService(context, token)

        val paymentsVeldedexMaxCall = veldedexClientService.getPaymentsVeldedexMax()
        paymentsVeldedexMaxCall.enqueue(object : Callback<VeldedexMaxResponse> {
            override fun onResponse(call: Call<VeldedexMaxResponse>, response: Response<VeldedexMaxResponse>) {
                val paymentsVeldedexMaxResponse = response.body()

                // A reply with a status other than "SUCCESS" still has a body. Its text comes from
                // data.response.toString(), which is numAbonos.
                paymentsVeldedexMaxResponse?.let {
                    if (it.meta.status == "SUCCESS") {
                        paymentsVeldedexMax.value = it
                    } else {
                        errorDashBoard.value = ErrorResponse(it.data.response.toString())
                    }
                }

                // This is checked apart from the body, so an HTTP error reply is still sent to
                // errorDashBoard even though body() gives null then.
                val responseBody = response.errorBody()
                responseBody?.let {
                    errorDashBoard.value = ErrorResponse(it.string())
                }
            }

            override fun onFailure(call: Call<VeldedexMaxResponse>, t: Throwable) {
                // An empty message is used when the throwable has none, so observers still get an
                // event.
                errorDashBoard.value = ErrorResponse(t.localizedMessage ?: "")
            }
        })
    }

    override fun getError(): SingleLiveEvent<DataError> {
        return dataError
    }

    override fun getErrorDashBoard(): SingleLiveEvent<ErrorResponse> {
        return errorDashBoard
    }

    override fun getPaymentsVeldedexMax(): SingleLiveEvent<VeldedexMaxResponse> {
        return paymentsVeldedexMax
    }
}

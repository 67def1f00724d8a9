/*
 * Handles the first step of a guest re-login. If the meta status of the body is SUCCESS, it reads
 * the stored session token and enqueues a guest login through a client built with that token,
 * passing the result to ReloginGuestLoginCallback. A failure, a null body or any other status sets
 * repository.dataError under the given errorMethod.
 */
package com.veldedex.coppelapp.checkout.model

import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.retrofit.ApiAdapter
import com.veldedex.coppelapp.retrofit.ApiBody
import com.veldedex.coppelapp.retrofit.Meta
import com.veldedex.coppelapp.session.data.remote.request.LoginGuestRequest
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ReloginGuestCallback(
        private val apiAdapter: ApiAdapter,
        private val repository: CheckoutRepositoryImpl,
        private val errorMethod: String
) : Callback<ApiBody> {

    /**
     * Uses the throwable's message when it has one, otherwise ERROR_MESSAGE.
     */
    override fun onFailure(call: Call<ApiBody>, t: Throwable) {
        (t.message ?: Constants.ERROR_MESSAGE).let { repository.dataError.value = DataError(errorMethod, it, "apiError.errorCode") }
    }

    override fun onResponse(call: Call<ApiBody>, response: Response<ApiBody>) {
        response.body()?.let { apiBody ->
            Helpers.gson.fromJson(apiBody.meta, Meta::class.java).status.let {
                // contentEquals compares characters, so the status must match "SUCCESS" exactly,
                // including case.
                if (it.contentEquals(Constants.SUCCESS_STATUS)) {
                    // The token saved by an earlier login, or the empty default, is given to
                    // getVeldedexClientService together with repository.context.
                    Helpers.getPrefe("token_inicio_sesion", Constants.EMPTY_STRING).let { token ->
                        apiAdapter.getVeldedexClientService(repository.context, token).loginGuest(LoginGuestRequest(Constants.EMPTY_STRING)).enqueue(ReloginGuestLoginCallback(response, repository, errorMethod))
                    }
                } else {
                    repository.dataError.value = DataError(errorMethod, Constants.ERROR_MESSAGE, "apiError.errorCode")
                }
            }
        } ?: run { repository.dataError.value = DataError(errorMethod, "error", "apiError.errorCode") }
    }
}

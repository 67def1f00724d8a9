/*
 * Finishes the guest re-login started by ReloginGuestCallback. The token inside a non-null
 * LoginGuestResponse is passed to repository.setUserPreferences. Network failures and null bodies
 * set repository.dataError under errorMethod.
 */
package com.veldedex.coppelapp.checkout.model

import com.veldedex.coppelapp.retrofit.ApiBody
import com.veldedex.coppelapp.tutorial.Retrofit.loguinGuest.Response.LoginGuestResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ReloginGuestLoginCallback(
        private val response: Response<ApiBody>,
        private val repository: CheckoutRepositoryImpl,
        private val errorMethod: String
) : Callback<LoginGuestResponse?> {
    override fun onFailure(call: Call<LoginGuestResponse?>, t: Throwable) {
        (t.message ?: Constants.ERROR_MESSAGE).let {
            repository.dataError.value = DataError(errorMethod, it, "apiError.errorCode")
        }
    }

    override fun onResponse(call: Call<LoginGuestResponse?>, loginResponse: Response<LoginGuestResponse?>) {
        if (loginResponse.body() != null) {
            // The null check above is what lets this !! succeed; data, response and token are then
            // read with no further checks.
            loginResponse.body()!!.data.response.token.let {
                repository.setUserPreferences(it)
            }
        } else {
            repository.dataError.value = DataError(errorMethod, "error", "apiError.errorCode")
        }
    }
}

/*
 * Completes a login sent with a LoginRequest. When the returned user has no error code, it stores
 * session data in preferences and then starts either pre-checkout or cart loading, chosen by
 * repository.preCheckOutMethod. Network failures and error codes are reported through
 * repository.loginDataError as a DataError that carries repository.errorMethod.
 */
package com.veldedex.coppelapp.checkout.model

import com.veldedex.coppelapp.checkout.model.cart.RequestCart
import com.veldedex.coppelapp.checkout.model.preCheckout.DataPreCheckout
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.retrofit.ApiBody
import com.veldedex.coppelapp.retrofit.ApiResponse
import com.veldedex.coppelapp.retrofit.User
import com.veldedex.coppelapp.session.data.remote.request.LoginRequest
import com.google.gson.Gson
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * dataPreCheckout and dataRequestCart are not read here; they are only passed on to the follow-up
 * call chosen after login.
 */
class LoginCallback(
    private val login: LoginRequest,
    private val repository: CheckoutRepositoryImpl,
    private val dataPreCheckout: DataPreCheckout,
    private val dataRequestCart: RequestCart
) : Callback<ApiBody> {
    override fun onFailure(call: Call<ApiBody>, t: Throwable) {
        t.printStackTrace()
        // A network failure has no server error code, so the third field is left empty.
        repository.loginDataError.value = DataError(
            repository.errorMethod,
            t.message ?: Constants.EMPTY_STRING,
            Constants.EMPTY_STRING
        )
    }

    override fun onResponse(call: Call<ApiBody>, response: Response<ApiBody>) {
        // A null body is ignored, and no error value is set in that case.
        response.body()?.let { apiBody ->
            ApiResponse(apiBody.data).response.let { responseUser ->
                User(responseUser).apply {
                    // An empty errorCode is the success signal; any non-empty code goes to
                    // loginDataError together with the user message.
                    if (this.errorCode.isEmpty()) {
                        Helpers.setPrefe("has_address", Constants.EMPTY_STRING)
                        Helpers.setPrefe("token_inicio_sesion", this.token)
                        Helpers.setPrefe("log", "1")
                        Helpers.setPrefeBool("bInvitado", false)
                        Helpers.setPrefe("cliente", Gson().toJson(responseUser))
                        // The password is taken from the request that was sent and is written with
                        // setSecurePrefe rather than setPrefe.
                        Helpers.setSecurePrefe("userPassword", login.password)
                        // Only 3 and repository.callCartMethod start a follow-up call; if
                        // callCartMethod is also 3, the pre-checkout branch wins because it is
                        // checked first.
                        when (repository.preCheckOutMethod) {
                            3 -> repository.callPreCheckout(dataPreCheckout)
                            repository.callCartMethod -> repository.callCart(dataRequestCart)
                        }
                    } else {
                        repository.loginDataError.value = DataError(
                            repository.errorMethod,
                            this.userMessage,
                            this.errorCode
                        )
                    }
                }
            }
        }
    }
}

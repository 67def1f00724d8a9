/*
 * Handles the login reply. On a SUCCESS status it stores the session in preferences, including the
 * token, a logged-in flag, a non-guest flag and the client record serialized with Gson. It then
 * sends tags built from the client fields and asks the repository for the user profile. Any other
 * status, a transport failure or an HTTP error body is reported on repository.errorLogin.
 */
package com.veldedex.coppelapp.home.model

import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.home.model.response.LoginResponse
import com.veldedex.coppelapp.retrofit.ErrorResponse
import com.veldedex.coppelapp.user_profile.data.remote.request.ConsultProfileRequest
import com.google.gson.Gson
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoginCallback(private val repository: HomeRepositoryImpl) : Callback<LoginResponse> {
    override fun onFailure(call: Call<LoginResponse>, t: Throwable) {
        repository.errorLogin.value = ErrorResponse(t.localizedMessage.orEmpty())
    }

    override fun onResponse(call: Call<LoginResponse>, response: Response<LoginResponse>) {
        response.body()?.let { loginResponse ->
            if (loginResponse.meta.status == "SUCCESS") {
                Helpers.setPrefe("has_address", "")

                Helpers.setPrefe("token_inicio_sesion", loginResponse.data.response.token)

                Helpers.setPrefe("log", "1")
                Helpers.setPrefeBool("bInvitado", false)
                Helpers.setPrefe("cliente", Gson().toJson(loginResponse.data.response))
                Helpers.setSecurePrefe("userPassword", Helpers.getSecurePrefe("userPassword", ""))
                Helpers.sendTags(loginResponse.data.response.email,
                    loginResponse.data.response.nombre,
                    loginResponse.data.response.cliente,
                    loginResponse.data.response.token,
                    loginResponse.data.response.tipoCliente)

                // Runs only after every preference write above, so the profile request starts with
                // the new session already stored.
                repository.callUserProfile(ConsultProfileRequest())
            } else {
                // Passes through the server's userMessage and errorCode, so the error carries the
                // reason given in the reply.
                repository.errorLogin.value = ErrorResponse(
                    loginResponse.data.response.userMessage,
                    loginResponse.data.response.errorCode.toString()
                )
            }
        }
        // Retrofit leaves body null whenever errorBody is set, so this generic error never follows
        // one of the branches above.
        if (response.errorBody() != null)
            repository.errorLogin.value = ErrorResponse()
    }
}

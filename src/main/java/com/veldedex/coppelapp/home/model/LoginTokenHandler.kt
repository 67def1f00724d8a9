package com.veldedex.coppelapp.home.model

import com.veldedex.coppelapp.commons.getLoginRequest
import com.veldedex.coppelapp.core.domain.captcha.model.ReCaptchaToken
import com.veldedex.coppelapp.retrofit.ApiService
import com.veldedex.coppelapp.retrofit.ErrorResponse

/**
 * Implemented as a function type so it can be passed directly wherever a ReCaptchaToken consumer
 * is expected.
 */
class LoginTokenHandler(
    private val apiService: ApiService,
    private val repository: HomeRepositoryImpl
) : (ReCaptchaToken) -> Unit {

    /**
     * Invokes the function on the given [ReCaptchaToken].
     *
     * Implements the login request logic for the features, having as a parameter
     * this loginRequest standards.
     * @param tokenData A [ReCaptchaToken] object, containing the generated token, recaptcha availability status,
     * and Google Play services availability status
     */
    override fun invoke(tokenData: ReCaptchaToken) {
        val requestLogin = getLoginRequest().apply {
            type = "homeLogin"
            // When reCAPTCHA is inactive, token and source are both set to null, so the request
            // carries neither.
            if (tokenData.isRecaptchaActive) {
                token = tokenData.token
                // The two source values differ only in letter case, and the case follows Play
                // services availability.
                source = if (tokenData.isGooglePlayServicesAvailable) {
                    "Android"
                } else {
                    "android"
                }
            } else {
                token = null
                source = null
            }
        }

        val loginCall = apiService.loginHome(requestLogin)
        // runCatching only catches exceptions thrown synchronously by enqueue. Asynchronous
        // failures reach LoginCallback.onFailure instead.
        runCatching {
            loginCall.enqueue(LoginCallback(repository))
        }.onFailure {
            // A null message becomes an empty string.
            repository.errorLogin.value = ErrorResponse(
                it.localizedMessage ?: ""
            )
        }
    }
}

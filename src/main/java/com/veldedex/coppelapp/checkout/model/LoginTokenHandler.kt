/*
 * Takes a reCAPTCHA token result, sets the token and source on the login request returned by
 * getLoginRequest(), and enqueues the login call. Its LoginCallback carries the pending
 * pre-checkout and cart data so the flow can go on after login.
 */
package com.veldedex.coppelapp.checkout.model

import com.veldedex.coppelapp.checkout.model.cart.RequestCart
import com.veldedex.coppelapp.checkout.model.preCheckout.DataPreCheckout
import com.veldedex.coppelapp.commons.getLoginRequest
import com.veldedex.coppelapp.core.domain.captcha.model.ReCaptchaToken
import com.veldedex.coppelapp.retrofit.ApiService

internal class LoginTokenHandler(
    private val apiService: ApiService,
    private val repository: CheckoutRepositoryImpl,
    private val dataPreCheckout: DataPreCheckout,
    private val dataRequestCart: RequestCart
) : (ReCaptchaToken) -> Unit {
    override fun invoke(tokenData: ReCaptchaToken) {
        getLoginRequest().apply {
            // When reCAPTCHA is inactive, both fields are cleared to null.
            if (tokenData.isRecaptchaActive) {
                token = tokenData.token
                // Only the case of the source string differs, depending on whether Google Play
                // Services is available.
                source = if (tokenData.isGooglePlayServicesAvailable) "Android" else "android"
            } else {
                token = null
                source = null
            }
        }.also {
            // The same request object is handed to LoginCallback, which reads the password from
            // it.
            apiService.newLogin(it).enqueue(
                LoginCallback(
                    it,
                    repository,
                    dataPreCheckout,
                    dataRequestCart
                )
            )
        }
    }
}

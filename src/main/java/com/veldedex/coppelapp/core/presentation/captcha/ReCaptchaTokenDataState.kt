/*
 * Holds the loading flag, the fetched reCAPTCHA token and the error message for a token request.
 */
package com.veldedex.coppelapp.core.presentation.captcha

import com.veldedex.coppelapp.core.domain.captcha.model.ReCaptchaToken

data class ReCaptchaTokenDataState(
    var isLoading: Boolean = false,
    var reCaptchaToken: ReCaptchaToken? = null,
    var error: String? = null
)

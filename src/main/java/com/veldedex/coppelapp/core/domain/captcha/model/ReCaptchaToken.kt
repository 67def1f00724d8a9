/*
 * Holds a reCAPTCHA token result and its flags; the token defaults to an empty string.
 */
package com.veldedex.coppelapp.core.domain.captcha.model

data class ReCaptchaToken(
    var token: String? = "",
    var isGooglePlayServicesAvailable: Boolean = true,
    var isRecaptchaActive: Boolean = false
)

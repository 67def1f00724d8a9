/*
 * Declares a suspending source of reCAPTCHA tokens that is told whether Google Play Services is
 * available.
 */
package com.veldedex.coppelapp.core.domain.captcha.repository

import com.veldedex.coppelapp.core.domain.captcha.model.ReCaptchaToken

interface ReCaptchaRepository {
    suspend fun getReCaptchaToken(isGooglePSAvailable: Boolean): ReCaptchaToken
}

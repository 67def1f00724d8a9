/*
 * Groups the create-account analytics actions so they are injected together.
 */
package com.veldedex.coppelapp.create_account.domain.analytics

data class CreateAccountAnalytics(
    val captchaErrorAnalytics: CaptchaErrorAnalytics,
)

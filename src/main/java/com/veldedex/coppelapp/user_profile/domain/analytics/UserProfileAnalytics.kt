/*
 * Bundles both analytics loggers so they can be passed around together.
 */
package com.veldedex.coppelapp.user_profile.domain.analytics

data class UserProfileAnalytics(
    val recoveryPasswordAnalytics: RecoveryPasswordAnalytics,
    val screenViewAnalytics: ScreenViewAnalytics,
)

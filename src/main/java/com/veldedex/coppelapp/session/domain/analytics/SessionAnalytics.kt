/*
 * Groups nine analytics-related dependencies into one immutable data class, so a consumer can
 * receive them as a single value instead of nine separate constructor parameters.
 */
package com.veldedex.coppelapp.session.domain.analytics

import com.veldedex.coppelapp.core.domain.appsflyer.use_case.LogInAppsflyerEvents

/**
 * Being a data class, equals, hashCode and copy() cover all nine properties.
 */
data class SessionAnalytics(
    val captchaErrorAnalytics: CaptchaErrorAnalytics,
    val logInAppsflyerEvents: LogInAppsflyerEvents,
    val sendLogoutSucceedAnalytics: LogoutAnalytics,
    val sendNormalLoginScreenViewAnalytics: ScreenViewAnalytics,
    val sendContextualScreenViewAnalytics: ContextualScreenViewAnalytics,
    val sendContextualScreenInteractionAnalytics: ContextualScreenInteractionAnalytics,
    val sendContextualLoginSucceedAnalytics: ContextualLoginSucceedAnalytics,
    val errorLoginAnalytics: ErrorLoginAnalytics,
    val loginAnalytics: LoginAnalytics,
)

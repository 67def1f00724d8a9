/*
 * Logs Firebase's predefined screen_view event with screen name "Login contextual" and screen
 * class "MainActivity". ScreenViewAnalytics reports the same class, so only the screen name tells
 * the two screens apart.
 */
package com.veldedex.coppelapp.session.domain.analytics

import android.os.Bundle

import com.veldedex.coppelapp.session.domain.analytics.AnalyticsConstants.CONTEXTUAL_SCREEN_NAME
import com.veldedex.coppelapp.session.domain.analytics.AnalyticsConstants.LOGIN_CLASS_NAME
import com.google.firebase.analytics.FirebaseAnalytics

import javax.inject.Inject

class ContextualScreenViewAnalytics @Inject constructor(
    private val analytics: FirebaseAnalytics
) {

    operator fun invoke() {
        Bundle().apply {
            putString(FirebaseAnalytics.Param.SCREEN_NAME, CONTEXTUAL_SCREEN_NAME)
            putString(FirebaseAnalytics.Param.SCREEN_CLASS, LOGIN_CLASS_NAME)
        }.run {
            analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, this)
        }
    }
}

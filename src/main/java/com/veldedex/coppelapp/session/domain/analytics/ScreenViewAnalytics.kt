/*
 * Logs Firebase's standard screen_view event for the normal login screen, naming it "Login normal"
 * with screen class "MainActivity". Each call logs one event and takes no arguments. Nothing here
 * prevents a repeat when the screen shows again.
 */
package com.veldedex.coppelapp.session.domain.analytics

import android.os.Bundle

import com.veldedex.coppelapp.session.domain.analytics.AnalyticsConstants.LOGIN_CLASS_NAME
import com.veldedex.coppelapp.session.domain.analytics.AnalyticsConstants.NORMAL_LOGIN_SCREEN_NAME
import com.google.firebase.analytics.FirebaseAnalytics

import javax.inject.Inject

class ScreenViewAnalytics @Inject constructor(
    private val analytics: FirebaseAnalytics
) {

    operator fun invoke() {
        Bundle().apply {
            putString(FirebaseAnalytics.Param.SCREEN_NAME, NORMAL_LOGIN_SCREEN_NAME)
            putString(FirebaseAnalytics.Param.SCREEN_CLASS, LOGIN_CLASS_NAME)
        }.run {
            analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, this)
        }
    }
}

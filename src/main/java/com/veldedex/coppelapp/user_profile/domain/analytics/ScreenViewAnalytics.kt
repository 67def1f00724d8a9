/*
 * Sends Firebase's standard screen_view event with the caller's screen name and class under
 * Firebase's predefined parameter keys, keeping no state beyond the injected FirebaseAnalytics.
 */
package com.veldedex.coppelapp.user_profile.domain.analytics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject

class ScreenViewAnalytics @Inject constructor(
    private val analytics: FirebaseAnalytics
) {

    operator fun invoke(screenName: String, screenClass: String) {
        analytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW,
            Bundle().apply {
                putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
                putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenClass)
            }
        )
    }
}

/*
 * Logs one Firebase Analytics event per call, always under the single event name VALUE_EVENT_TYPE.
 * Each event carries the route, the event type, and city and state values read from stored
 * preferences, plus optional interaction and account type entries.
 */
package com.veldedex.coppelapp.user_profile.domain.analytics

import android.os.Bundle
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.user_profile.domain.analytics.UserProfileAnalyticsConstants.PARAM_ACCOUNT_TYPE
import com.veldedex.coppelapp.user_profile.domain.analytics.UserProfileAnalyticsConstants.PARAM_CITY_NAME
import com.veldedex.coppelapp.user_profile.domain.analytics.UserProfileAnalyticsConstants.PARAM_INTERACTION_NAME
import com.veldedex.coppelapp.user_profile.domain.analytics.UserProfileAnalyticsConstants.PARAM_NAV_EVENT_TYPE
import com.veldedex.coppelapp.user_profile.domain.analytics.UserProfileAnalyticsConstants.PARAM_NAV_ROUTE
import com.veldedex.coppelapp.user_profile.domain.analytics.UserProfileAnalyticsConstants.PARAM_STATE_NAME
import com.veldedex.coppelapp.user_profile.domain.analytics.UserProfileAnalyticsConstants.VALUE_EVENT_TYPE
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject

/**
 * Holds no state besides the injected FirebaseAnalytics, so one instance can serve every call.
 */
class RecoveryPasswordAnalytics @Inject constructor(
    private val analytics: FirebaseAnalytics
) {

    /**
     * The operator form lets callers write recoveryPasswordAnalytics(route, type). When
     * interactionName or accountType is null, its key is left out of the Bundle rather than
     * stored.
     */
    operator fun invoke(
        navRoute: String,
        navEventType: String,
        interactionName: String? = null,
        accountType : String? = null
    ) {
        analytics.logEvent(
            VALUE_EVENT_TYPE,
            Bundle().apply {
                putString(PARAM_NAV_ROUTE, navRoute)
                putString(PARAM_NAV_EVENT_TYPE, navEventType)
                // Each plus sign in the preference value becomes a space, so a stored "San+Pedro"
                // is sent as "San Pedro".
                putString(
                    PARAM_CITY_NAME,
                    Helpers.getPrefe("nom_ciudad", "")
                        .toString().replace("+", " ")
                )
                putString(
                    PARAM_STATE_NAME,
                    Helpers.getPrefe("nom_estado", "")
                        .toString().replace("+", " ")
                )

                if (interactionName != null) {
                    putString(PARAM_INTERACTION_NAME, interactionName)
                }

                if (accountType != null) {
                    putString(PARAM_ACCOUNT_TYPE, accountType)
                }
            }
        )
    }
}

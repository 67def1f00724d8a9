/*
 * Logs a screen-view event ("s") for whichever route the caller passes, tagged with the user type
 * and the state name from Helpers.getPrefe.
 */
package com.veldedex.coppelapp.veldedex_pay.domain.analytics

import android.os.Bundle

import com.veldedex.coppelapp.helpers.Helpers
import com.google.firebase.analytics.FirebaseAnalytics

import javax.inject.Inject

class ArrivalLandingAnalytics @Inject constructor (
    private val analytics: FirebaseAnalytics
) {

    operator fun invoke (userType: String, route: String) {
        analytics.logEvent(
            ConstantAnalytic.PARAM_NAME_ANALYTIC,
            Bundle().apply {
                putString(ConstantAnalytic.PARAM_NAV_RUTA, route)
                putString(ConstantAnalytic.PARAM_TYPE_EVENT, ConstantAnalytic.NAV_EVENT_TYPE_VALUE_S)
                putString(ConstantAnalytic.PARAM_STATE_NAME, Helpers.getPrefe("nom_estado", ConstantAnalytic.EMPTY_STRING))
                // Unlike the affiliate and slider screen views, this event carries no city name.
                putString(ConstantAnalytic.PARAM_USER_TYPE, userType)
            }
        )
    }
}

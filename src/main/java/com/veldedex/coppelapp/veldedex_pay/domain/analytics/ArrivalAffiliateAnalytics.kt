/*
 * Logs the screen-view event for the nearby-stores affiliates screen to Firebase Analytics. The
 * route is fixed to the affiliates path, and the state and city come from Helpers.getPrefe.
 */
package com.veldedex.coppelapp.veldedex_pay.domain.analytics

import android.os.Bundle

import com.veldedex.coppelapp.helpers.Helpers
import com.google.firebase.analytics.FirebaseAnalytics

import javax.inject.Inject

class ArrivalAffiliateAnalytics @Inject constructor (
    private val analytics: FirebaseAnalytics
) {

    /**
     * Both arguments are plain strings, so the compiler cannot catch viewType and userType being
     * swapped at a call site.
     */
    operator fun invoke (viewType: String, userType: String) {
        analytics.logEvent(
            ConstantAnalytic.PARAM_NAME_ANALYTIC,
            Bundle().apply {
                putString(ConstantAnalytic.PARAM_NAV_RUTA, ConstantAnalytic.NAV_RUTA_VALUE_AFFILIATES)
                putString(ConstantAnalytic.PARAM_TYPE_EVENT, ConstantAnalytic.NAV_EVENT_TYPE_VALUE_S)
                putString(ConstantAnalytic.PARAM_STATE_NAME, Helpers.getPrefe("nom_estado", ConstantAnalytic.EMPTY_STRING))
                putString(ConstantAnalytic.PARAM_CITY_NAME, Helpers.getPrefe("nom_ciudad", ConstantAnalytic.EMPTY_STRING))
                putString(ConstantAnalytic.PARAM_USER_TYPE, userType)
                putString(ConstantAnalytic.PARAM_VIEW_TYPE, viewType)
            }
        )
    }
}

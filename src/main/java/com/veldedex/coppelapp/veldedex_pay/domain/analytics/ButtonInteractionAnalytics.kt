/*
 * Logs an interaction event ("i") for a button tap. It records the route, the caller's user type,
 * the state and city names read through Helpers.getPrefe, and the action string as the interaction
 * name.
 */
package com.veldedex.coppelapp.veldedex_pay.domain.analytics

import android.os.Bundle

import com.veldedex.coppelapp.helpers.Helpers
import com.google.firebase.analytics.FirebaseAnalytics

import javax.inject.Inject

class ButtonInteractionAnalytics @Inject constructor(
    private val analytics: FirebaseAnalytics
) {
    /**
     * Each call builds a new Bundle, so the stored state and city are read again on every tap.
     */
    operator fun invoke(action: String, route: String, userType: String) {
        analytics.logEvent(
            ConstantAnalytic.PARAM_NAME_ANALYTIC,
            Bundle().apply {
                putString(ConstantAnalytic.PARAM_NAV_RUTA, route)
                putString(ConstantAnalytic.PARAM_TYPE_EVENT, ConstantAnalytic.NAV_EVENT_TYPE_VALUE_I)
                putString(ConstantAnalytic.PARAM_STATE_NAME, Helpers.getPrefe("nom_estado", ConstantAnalytic.EMPTY_STRING))
                putString(ConstantAnalytic.PARAM_CITY_NAME, Helpers.getPrefe("nom_ciudad", ConstantAnalytic.EMPTY_STRING))
                putString(ConstantAnalytic.PARAM_USER_TYPE, userType)
                putString(ConstantAnalytic.PARAM_INTERACTION_NAME, action)
            }
        )
    }
}

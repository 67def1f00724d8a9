/*
 * Logs an interaction event ("i") for a toolbar element. It sends the element's name as the
 * interaction name, plus the route, user type, and the state and city names from Helpers.getPrefe.
 */
package com.veldedex.coppelapp.veldedex_pay.domain.analytics

import android.os.Bundle

import com.veldedex.coppelapp.helpers.Helpers
import com.google.firebase.analytics.FirebaseAnalytics

import javax.inject.Inject

class ElementsToolbarAnalytic @Inject constructor(
    private val analytics: FirebaseAnalytics
) {
    /**
     * The bundle built here matches ButtonInteractionAnalytics key for key and differs only in the
     * argument name, so both trackers produce the same event shape.
     */
    operator fun invoke(element: String, route: String, userType: String) {
        analytics.logEvent(
            ConstantAnalytic.PARAM_NAME_ANALYTIC,
            Bundle().apply {
                putString(ConstantAnalytic.PARAM_NAV_RUTA, route)
                putString(ConstantAnalytic.PARAM_TYPE_EVENT, ConstantAnalytic.NAV_EVENT_TYPE_VALUE_I)
                putString(ConstantAnalytic.PARAM_STATE_NAME, Helpers.getPrefe("nom_estado", ConstantAnalytic.EMPTY_STRING))
                putString(ConstantAnalytic.PARAM_CITY_NAME, Helpers.getPrefe("nom_ciudad", ConstantAnalytic.EMPTY_STRING))
                putString(ConstantAnalytic.PARAM_USER_TYPE, userType)
                putString(ConstantAnalytic.PARAM_INTERACTION_NAME, element)
            }
        )
    }
}

/*
 * Logs an interaction event ("i") for the frequent-questions list, adding pregunta_nombre to the
 * usual route, user type, state and city fields.
 */
package com.veldedex.coppelapp.veldedex_pay.domain.analytics

import android.os.Bundle

import com.veldedex.coppelapp.helpers.Helpers
import com.google.firebase.analytics.FirebaseAnalytics

import javax.inject.Inject

class QuestionEventAnalytic @Inject constructor (
    private val analytics: FirebaseAnalytics
) {

    /**
     * The argument order is question, route, action, userType. All four are strings, so a call
     * with them reordered still compiles and sends the values under the wrong keys.
     */
    operator fun invoke (question: String, route: String, action: String, userType: String) {
        analytics.logEvent(
            ConstantAnalytic.PARAM_NAME_ANALYTIC,
            Bundle().apply {
                putString(ConstantAnalytic.PARAM_NAV_RUTA, route)
                putString(ConstantAnalytic.PARAM_TYPE_EVENT, ConstantAnalytic.NAV_EVENT_TYPE_VALUE_I)
                putString(ConstantAnalytic.PARAM_STATE_NAME, Helpers.getPrefe("nom_estado", ConstantAnalytic.EMPTY_STRING))
                putString(ConstantAnalytic.PARAM_CITY_NAME, Helpers.getPrefe("nom_ciudad", ConstantAnalytic.EMPTY_STRING))
                putString(ConstantAnalytic.PARAM_INTERACTION_NAME, question)
                putString(ConstantAnalytic.PARAM_QUESTION_NAME, action)
                putString(ConstantAnalytic.PARAM_USER_TYPE, userType)
            }
        )
    }
}

/*
 * Logs an onboarding interaction event ("i"). Like the general button tracker, it records the
 * route, user type, state, city and the action as the interaction name, and it also adds the
 * onboarding step number.
 */
package com.veldedex.coppelapp.veldedex_pay.domain.analytics

import android.os.Bundle

import com.veldedex.coppelapp.helpers.Helpers
import com.google.firebase.analytics.FirebaseAnalytics

import javax.inject.Inject

class ButtonsOnBordingAnalytics @Inject constructor(
    private var analytics: FirebaseAnalytics
) {
    operator fun invoke(action: String, route: String, userType: String, step: String?) {
        analytics.logEvent(
            ConstantAnalytic.PARAM_NAME_ANALYTIC,
            Bundle().apply {
                putString(ConstantAnalytic.PARAM_NAV_RUTA,  route)
                putString(ConstantAnalytic.PARAM_TYPE_EVENT, ConstantAnalytic.NAV_EVENT_TYPE_VALUE_I)
                putString(ConstantAnalytic.PARAM_STATE_NAME,  Helpers.getPrefe("nom_estado", ConstantAnalytic.EMPTY_STRING))
                putString(ConstantAnalytic.PARAM_CITY_NAME,  Helpers.getPrefe("nom_ciudad", ConstantAnalytic.EMPTY_STRING))
                // step may be null, and Bundle.putString accepts a null value, so the paso_num key
                // is still put into the bundle, holding null.
                putString(ConstantAnalytic.PARAM_STEP_NUMBER, step)
                putString(ConstantAnalytic.PARAM_USER_TYPE, userType)
                putString(ConstantAnalytic.PARAM_INTERACTION_NAME, action)
            }
        )
    }
}

/*
 * Logs a screen-view event ("s") for each onboarding slide. The route is fixed to the onboarding
 * path and the user type is always NAV_USER_TYPE_VALUE, so the caller only supplies the step.
 */
package com.veldedex.coppelapp.veldedex_pay.domain.analytics

import android.os.Bundle

import com.veldedex.coppelapp.helpers.Helpers
import com.google.firebase.analytics.FirebaseAnalytics

import javax.inject.Inject

class ScreenSliderAnalytics @Inject constructor (
    private val analytics: FirebaseAnalytics
) {

    operator fun invoke (step: String) {
        analytics.logEvent(
            ConstantAnalytic.PARAM_NAME_ANALYTIC,
            Bundle().apply {
                putString(ConstantAnalytic.PARAM_NAV_RUTA, ConstantAnalytic.NAV_RUTA_VALUE_ONBOARDING)
                putString(ConstantAnalytic.PARAM_TYPE_EVENT, ConstantAnalytic.NAV_EVENT_TYPE_VALUE_S)
                putString(ConstantAnalytic.PARAM_STATE_NAME, Helpers.getPrefe("nom_estado", ConstantAnalytic.EMPTY_STRING))
                putString(ConstantAnalytic.PARAM_CITY_NAME, Helpers.getPrefe("nom_ciudad", ConstantAnalytic.EMPTY_STRING))
                // step is the only value the caller supplies, so it is what separates one slide's
                // event from the next.
                putString(ConstantAnalytic.PARAM_STEP_NUMBER, step)
                putString(ConstantAnalytic.PARAM_USER_TYPE, ConstantAnalytic.NAV_USER_TYPE_VALUE)
            }
        )
    }
}

/*
 * Logs the loginContextualExito event with the fixed /login-exitoso route and "i" event type. The
 * caller supplies the cart id, city, state and a fingerprint value. The client number, the user id
 * and the email used to pick the session type are read from stored preferences at call time, so
 * they reflect whatever is stored when invoke runs. The interaction text is a fixed constant.
 */
package com.veldedex.coppelapp.session.domain.analytics

import android.os.Bundle

import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.session.domain.analytics.AnalyticsConstants.CART_ID
import com.veldedex.coppelapp.session.domain.analytics.AnalyticsConstants.CONTEXTUAL_LOGIN_SUCCEED
import com.veldedex.coppelapp.session.domain.analytics.AnalyticsConstants.I_TYPE
import com.veldedex.coppelapp.session.domain.analytics.AnalyticsConstants.LOGIN_SUCCEED_MESSAGE
import com.veldedex.coppelapp.session.domain.analytics.AnalyticsConstants.LOGIN_SUCCEED_ROUTE
import com.veldedex.coppelapp.session.domain.analytics.AnalyticsConstants.LOG_TYPE
import com.veldedex.coppelapp.session.domain.analytics.AnalyticsConstants.PARAM_CITY_NAME
import com.veldedex.coppelapp.session.domain.analytics.AnalyticsConstants.PARAM_CLIENT_NUMBER
import com.veldedex.coppelapp.session.domain.analytics.AnalyticsConstants.PARAM_INTERACTION_NAME
import com.veldedex.coppelapp.session.domain.analytics.AnalyticsConstants.PARAM_NAV_EVENT_TYPE
import com.veldedex.coppelapp.session.domain.analytics.AnalyticsConstants.PARAM_NAV_ROUTE
import com.veldedex.coppelapp.session.domain.analytics.AnalyticsConstants.PARAM_STATE_NAME
import com.veldedex.coppelapp.session.domain.analytics.AnalyticsConstants.USER_ID
import com.veldedex.coppelapp.session.domain.analytics.AnalyticsConstants.USER_LOGIN
import com.google.firebase.analytics.FirebaseAnalytics

import javax.inject.Inject

class ContextualLoginSucceedAnalytics @Inject constructor(
    private val analytics: FirebaseAnalytics
) {
    operator fun invoke(cartId: String, city: String, state: String, fingerPrint: String) {
        Bundle().apply {
            putString(PARAM_NAV_ROUTE, LOGIN_SUCCEED_ROUTE)
            putString(PARAM_NAV_EVENT_TYPE, I_TYPE)

            putString(CART_ID, cartId)

            // city and state are logged as given, without the "+" to space replacement that the
            // other classes here apply to stored values.
            putString(PARAM_CITY_NAME, city)

            putString(PARAM_STATE_NAME, state)

            putString(PARAM_CLIENT_NUMBER, Helpers.getPrefe("numCliente", ""))

            // Inside this apply, this is the stored email string, while putString still resolves
            // to the enclosing Bundle. The apply's result is discarded, so the block only passes
            // the string to evaluateEmailOrPhone, which yields "Celular" or "Correo".
            Helpers.getPrefe("emailCliente", "").apply {
                putString(LOG_TYPE, evaluateEmailOrPhone(this))
            }

            putString(USER_LOGIN, fingerPrint)

            putString(USER_ID, Helpers.getPrefe("userId", ""))

            putString(PARAM_INTERACTION_NAME, LOGIN_SUCCEED_MESSAGE)

        }.run {
            analytics.logEvent(CONTEXTUAL_LOGIN_SUCCEED, this)
        }
    }
}

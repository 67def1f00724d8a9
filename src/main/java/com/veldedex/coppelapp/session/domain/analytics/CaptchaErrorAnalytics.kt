/*
 * Logs one Firebase event for a captcha validation failure, under an event name the caller
 * chooses, with the caller's route and fixed values for the rest. The state and city come from
 * stored preferences, and the message text comes from a string resource read through the
 * Application instance.
 */
package com.veldedex.coppelapp.session.domain.analytics

import android.os.Bundle

import com.veldedex.coppelapp.Application.Application
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.session.domain.analytics.AnalyticsConstants.I_TYPE
import com.veldedex.coppelapp.session.domain.analytics.AnalyticsConstants.LOG_TYPE
import com.veldedex.coppelapp.session.domain.analytics.AnalyticsConstants.PARAM_CITY_NAME
import com.veldedex.coppelapp.session.domain.analytics.AnalyticsConstants.PARAM_NAV_EVENT_TYPE
import com.veldedex.coppelapp.session.domain.analytics.AnalyticsConstants.PARAM_NAV_ROUTE
import com.veldedex.coppelapp.session.domain.analytics.AnalyticsConstants.PARAM_STATE_NAME
import com.veldedex.coppelapp.session.domain.analytics.AnalyticsConstants.TYPE_SESSION_EMAIL
import com.google.firebase.analytics.FirebaseAnalytics

import javax.inject.Inject

/**
 * nav_ruta
 * nav_tipoevento
 * estado_nombre
 * ciudad_nombre
 * logueado_tipo
 * servcio_nombre
 * mensaje_texto
 * interaccion_nombre
 */
class CaptchaErrorAnalytics @Inject constructor(
    private val analytics: FirebaseAnalytics,
) {

    /**
     * eventType becomes the Firebase event name, so each caller picks which event this lands in;
     * nav_tipoevento is always "i" whatever is passed.
     */
    operator fun invoke(navRoute: String, eventType: String) {
        Bundle().apply {
            putString(PARAM_NAV_ROUTE, navRoute)
            putString(PARAM_NAV_EVENT_TYPE, I_TYPE)
            // Every "+" in the stored value becomes a space, so "San+Pedro+Tlaquepaque" is logged
            // as "San Pedro Tlaquepaque"; the city on the next line gets the same treatment.
            putString(PARAM_STATE_NAME, Helpers.getPrefe("nom_estado", "").toString().replace("+", " "))
            putString(PARAM_CITY_NAME, Helpers.getPrefe("nom_ciudad", "").toString().replace("+", " "))
            putString(LOG_TYPE, TYPE_SESSION_EMAIL)
            putString("mensaje_texto", Application.getInstance().getString(R.string.create_account_failure_validating_your_data))
            putString("servcio_nombre", "Recaptcha")
            putString("interaccion_nombre", "Mensaje error captcha")
        }.run {
            analytics.logEvent(eventType, this)
        }
    }
}

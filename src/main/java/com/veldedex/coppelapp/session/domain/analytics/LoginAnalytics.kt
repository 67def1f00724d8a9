/*
 * Logs the login event for an interaction on a login screen. The caller gives the route and the
 * interaction label, and the rest is either fixed or read from stored preferences. The account
 * type is always "Correo", with no email-or-phone check, and the event type is always "i".
 */
package com.veldedex.coppelapp.session.domain.analytics

import android.os.Bundle

import com.veldedex.coppelapp.commons.replacePlus
import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.session.domain.analytics.AnalyticsConstants.EVENT_TYPE_LOGIN
import com.veldedex.coppelapp.session.domain.analytics.AnalyticsConstants.I_TYPE
import com.veldedex.coppelapp.session.domain.analytics.AnalyticsConstants.PARAM_ACCOUNT_TYPE
import com.veldedex.coppelapp.session.domain.analytics.AnalyticsConstants.PARAM_CITY_NAME
import com.veldedex.coppelapp.session.domain.analytics.AnalyticsConstants.PARAM_INTERACTION_NAME
import com.veldedex.coppelapp.session.domain.analytics.AnalyticsConstants.PARAM_NAV_EVENT_TYPE
import com.veldedex.coppelapp.session.domain.analytics.AnalyticsConstants.PARAM_NAV_ROUTE
import com.veldedex.coppelapp.session.domain.analytics.AnalyticsConstants.PARAM_STATE_NAME
import com.veldedex.coppelapp.session.domain.analytics.AnalyticsConstants.TYPE_SESSION_EMAIL
import com.google.firebase.analytics.FirebaseAnalytics

import javax.inject.Inject

/**
 * nav_ruta : /login-normal / /login-contextual
 * nav_tipoevento : i
 * estado_nombre : Jalisco
 * ciudad_nombre : San Pedro Tlaquepaque
 * cuenta_tipo : Correo
 * interaccion_nombre : Continuar Iniciar Sesion / ¿Olvidaste tu contraseña? / Crear una cuenta / Cerrar
 */
class LoginAnalytics @Inject constructor(
    private val analytics: FirebaseAnalytics,
) {

    /**
     * Both arguments are logged unchanged and unchecked, so an empty interactionType is sent as an
     * empty interaccion_nombre, unlike ContextualScreenInteractionAnalytics, which drops that key.
     */
    operator fun invoke(navRoute: String, interactionType: String) {
        Bundle().apply {
            putString(PARAM_NAV_ROUTE, navRoute)
            putString(PARAM_NAV_EVENT_TYPE, I_TYPE)
            // The stored state and city go through replacePlus before logging.
            putString(PARAM_STATE_NAME, Helpers.getPrefe("nom_estado", "").toString().replacePlus())
            putString(PARAM_CITY_NAME, Helpers.getPrefe("nom_ciudad", "").toString().replacePlus())
            // cuenta_tipo here plays the part that logueado_tipo plays in the captcha and
            // contextual-success events.
            putString(PARAM_ACCOUNT_TYPE, TYPE_SESSION_EMAIL)
            putString(PARAM_INTERACTION_NAME, interactionType)
        }.run {
            analytics.logEvent(EVENT_TYPE_LOGIN, this)
        }
    }
}

/*
 * Logs the respuestaServicioLogin event for a failed login service call, carrying the caller's
 * route, error id, error message and response time. State and city come from stored preferences
 * with "+" turned into spaces. Client number, client type and user id are always the literal
 * "N/A", since this class reads no user data. Event type and interaction name are fixed.
 */
package com.veldedex.coppelapp.session.domain.analytics

import android.os.Bundle

import com.veldedex.coppelapp.helpers.Helpers
import com.veldedex.coppelapp.session.domain.analytics.AnalyticsConstants.EVENT_TYPE_RESPONSE_SERVICE_LOGIN
import com.veldedex.coppelapp.session.domain.analytics.AnalyticsConstants.I_TYPE
import com.veldedex.coppelapp.session.domain.analytics.AnalyticsConstants.PARAM_CITY_NAME
import com.veldedex.coppelapp.session.domain.analytics.AnalyticsConstants.PARAM_CLIENT_NUMBER
import com.veldedex.coppelapp.session.domain.analytics.AnalyticsConstants.PARAM_CLIENT_TYPE
import com.veldedex.coppelapp.session.domain.analytics.AnalyticsConstants.PARAM_ERROR_ID
import com.veldedex.coppelapp.session.domain.analytics.AnalyticsConstants.PARAM_ERROR_MESSAGE
import com.veldedex.coppelapp.session.domain.analytics.AnalyticsConstants.PARAM_INTERACTION_NAME
import com.veldedex.coppelapp.session.domain.analytics.AnalyticsConstants.PARAM_NAV_EVENT_TYPE
import com.veldedex.coppelapp.session.domain.analytics.AnalyticsConstants.PARAM_NAV_ROUTE
import com.veldedex.coppelapp.session.domain.analytics.AnalyticsConstants.PARAM_NA_VALUE
import com.veldedex.coppelapp.session.domain.analytics.AnalyticsConstants.PARAM_RESPONSE_TIME
import com.veldedex.coppelapp.session.domain.analytics.AnalyticsConstants.PARAM_STATE_NAME
import com.veldedex.coppelapp.session.domain.analytics.AnalyticsConstants.PARAM_USER_ID
import com.veldedex.coppelapp.session.domain.analytics.AnalyticsConstants.SERVICE_ERROR_LOGIN
import com.google.firebase.analytics.FirebaseAnalytics

import javax.inject.Inject

/**
 * nav_ruta : /login-normal
 * nav_tipoevento : i
 * estado_nombre : Jalisco
 * ciudad_nombre : San Pedro Tlaquepaque
 * cliente_numero : N/A
 * cliente_tipo : N/A
 * user_id : N/A
 * error_id : Error 200
 * error_mensaje : Fallo en Token
 * tiempo_respuesta : Tiempo de respuesta del servicio
 * interaccion_nombre: Error en servicio al hacer un login
 */
class ErrorLoginAnalytics @Inject constructor(
    private val analytics: FirebaseAnalytics,
) {
    /**
     * All four arguments are logged as given, so responseTime must already be formatted as text;
     * the class does not measure time itself.
     */
    operator fun invoke(navRoute: String, errorId:String, errorMessage:String, responseTime:String) {
        Bundle().apply {
            putString(PARAM_NAV_ROUTE, navRoute)
            putString(PARAM_NAV_EVENT_TYPE, I_TYPE)
            // Every "+" in the stored state becomes a space, so "Baja+California" is logged as
            // "Baja California"; the city on the next line is handled the same way.
            putString(PARAM_STATE_NAME, Helpers.getPrefe("nom_estado", "").toString().replace("+", " "))
            putString(PARAM_CITY_NAME, Helpers.getPrefe("nom_ciudad", "").toString().replace("+", " "))
            // These three keys are present on every error event with "N/A", rather than being left
            // out the way ContextualScreenInteractionAnalytics drops an empty interaction.
            putString(PARAM_CLIENT_NUMBER, PARAM_NA_VALUE)
            putString(PARAM_CLIENT_TYPE, PARAM_NA_VALUE)
            putString(PARAM_USER_ID, PARAM_NA_VALUE)
            putString(PARAM_ERROR_ID, errorId)
            putString(PARAM_ERROR_MESSAGE, errorMessage)
            putString(PARAM_RESPONSE_TIME, responseTime)
            putString(PARAM_INTERACTION_NAME, SERVICE_ERROR_LOGIN)
        }.run {
            analytics.logEvent(EVENT_TYPE_RESPONSE_SERVICE_LOGIN, this)
        }
    }
}

/*
 * Logs the logoutExitoso event with a route, event type and interaction text that are all
 * constants, so every call sends an identical bundle. It takes no arguments and reads no stored
 * data, so nothing about the user or session goes out with this event.
 */
package com.veldedex.coppelapp.session.domain.analytics

import android.os.Bundle

import com.veldedex.coppelapp.session.domain.analytics.AnalyticsConstants.I_TYPE
import com.veldedex.coppelapp.session.domain.analytics.AnalyticsConstants.LOGOUT_SUCCEED
import com.veldedex.coppelapp.session.domain.analytics.AnalyticsConstants.LOGOUT_SUCCEED_INTERACTION
import com.veldedex.coppelapp.session.domain.analytics.AnalyticsConstants.LOGOUT_SUCCEED_ROUTE
import com.veldedex.coppelapp.session.domain.analytics.AnalyticsConstants.PARAM_INTERACTION_NAME
import com.veldedex.coppelapp.session.domain.analytics.AnalyticsConstants.PARAM_NAV_EVENT_TYPE
import com.veldedex.coppelapp.session.domain.analytics.AnalyticsConstants.PARAM_NAV_ROUTE
import com.google.firebase.analytics.FirebaseAnalytics

import javax.inject.Inject

/**
 * nav_ruta: /logout-exitoso
 * nav_tipoevento: i
 * interaccion_nombre: Se hizo logout con éxito
 */
class LogoutAnalytics @Inject constructor(
    private val analytics: FirebaseAnalytics
) {

    /**
     * Calling it twice logs two identical events; nothing here prevents duplicates.
     */
    operator fun invoke() {
        Bundle().apply {
            putString(PARAM_NAV_ROUTE, LOGOUT_SUCCEED_ROUTE)
            putString(PARAM_NAV_EVENT_TYPE, I_TYPE)
            putString(PARAM_INTERACTION_NAME, LOGOUT_SUCCEED_INTERACTION)
        }.run {
            analytics.logEvent(LOGOUT_SUCCEED, this)
        }
    }
}

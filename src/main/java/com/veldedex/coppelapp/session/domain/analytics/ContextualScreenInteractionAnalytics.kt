/*
 * Logs a loginContextual event with the route fixed to /login-contextual. The event type, the cart
 * id and an optional interaction name come from the caller.
 */
package com.veldedex.coppelapp.session.domain.analytics

import android.os.Bundle

import com.veldedex.coppelapp.session.domain.analytics.AnalyticsConstants.CART_ID
import com.veldedex.coppelapp.session.domain.analytics.AnalyticsConstants.CONTEXTUAL_LOGIN
import com.veldedex.coppelapp.session.domain.analytics.AnalyticsConstants.PARAM_INTERACTION_NAME
import com.veldedex.coppelapp.session.domain.analytics.AnalyticsConstants.PARAM_NAV_EVENT_TYPE
import com.veldedex.coppelapp.session.domain.analytics.AnalyticsConstants.PARAM_NAV_ROUTE
import com.google.firebase.analytics.FirebaseAnalytics

import javax.inject.Inject

/**
 * nav_tipoevento : value
 * nav_ruta: /login-contextual
 * carrito_id: value
 * interaccion_nombre: Continuar / Olvide mi contraseña
 */
class ContextualScreenInteractionAnalytics @Inject constructor(
    private val analytics: FirebaseAnalytics
) {
    operator fun invoke(typeEvent: String, interaction: String, cartId: String) {
        Bundle().apply {
            putString(PARAM_NAV_ROUTE, "/login-contextual")
            // typeEvent is passed straight through, unlike the classes that fix nav_tipoevento to
            // "i".
            putString(PARAM_NAV_EVENT_TYPE, typeEvent)
            putString(CART_ID, cartId)
            // An empty interaction leaves the key out instead of sending "". For example,
            // invoke("s", "", "42") logs only nav_ruta, nav_tipoevento "s" and carrito_id "42".
            if (interaction.isNotEmpty()) {
                putString(PARAM_INTERACTION_NAME, interaction)
            }
        }.run {
            analytics.logEvent(CONTEXTUAL_LOGIN, this)
        }
    }
}

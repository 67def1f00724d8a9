/*
 * Logs Firebase events, all named "veldedex_max", carrying the same route and a client type. The
 * three trackers differ only in the event type value and the interaction name.
 */
package com.veldedex.coppelapp.veldedex_max.domain.analytics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Shared by all three trackers, so changing it changes the route of every event here.
 */
private const val MAX_ROUTE = "/veldedex-max"

/**
 * Screen view of the loyalty plan landing.
 */
class MaxFirstEvents(private val analytics: FirebaseAnalytics) {
    fun track(clientType: String) {
        val bundle = Bundle()
        bundle.putString("nav_ruta", MAX_ROUTE)
        // Only this tracker sets "s"; the other two set "i".
        bundle.putString("nav_tipoevento", "s")
        bundle.putString("tipo_cliente", clientType)
        analytics.logEvent("veldedex_max", bundle)
    }
}

/**
 * Tap on one of the landing's buttons.
 */
class MaxSecondEvents(private val analytics: FirebaseAnalytics) {
    fun track(clientType: String, interactionName: String) {
        val bundle = Bundle()
        bundle.putString("nav_ruta", MAX_ROUTE)
        bundle.putString("nav_tipoevento", "i")
        bundle.putString("tipo_cliente", clientType)
        // The caller chooses the interaction name, unlike MaxThirdEvents, which fixes it.
        bundle.putString("interaccion_nombre", interactionName)
        analytics.logEvent("veldedex_max", bundle)
    }
}

/**
 * Leaving the landing with the back button.
 */
class MaxThirdEvents(private val analytics: FirebaseAnalytics) {
    fun track(clientType: String) {
        val bundle = Bundle()
        bundle.putString("nav_ruta", MAX_ROUTE)
        bundle.putString("nav_tipoevento", "i")
        bundle.putString("tipo_cliente", clientType)
        // Apart from this fixed name, the bundle matches the one from MaxSecondEvents.track.
        bundle.putString("interaccion_nombre", "regresar")
        analytics.logEvent("veldedex_max", bundle)
    }
}

/*
 * Logs an "abonos" event for the fixed route /landing-abonos, combining the caller's question and
 * interaction name with the state and city names read from preferences; calling it with no
 * arguments sends both caller fields empty.
 */
package com.veldedex.coppelapp.features.payment.domain.analytics

import android.os.Bundle

import com.veldedex.coppelapp.helpers.Helpers
import com.google.firebase.analytics.FirebaseAnalytics

import javax.inject.Inject

class LandingAnalytics @Inject constructor(
    private val analytics: FirebaseAnalytics
) {

    operator fun invoke(
        question : String ="",
        interactionName : String = ""
    ) {

        val hashMap = Bundle()

        hashMap.putString("nav_ruta", "/landing-abonos")
        hashMap.putString("nav_tipoevento", "i")
        // Stored names use "+" for spaces, so "Nuevo+Leon" is sent as "Nuevo Leon".
        hashMap.putString("estado_nombre", Helpers.getPrefe("nom_estado", "").replace("+", " "))
        hashMap.putString("ciudad_nombre", Helpers.getPrefe("nom_ciudad", "").replace("+", " "))
        hashMap.putString("pregunta_selec", question)
        hashMap.putString("interaccion_nombre", interactionName)
        analytics.logEvent("abonos", hashMap)

    }
}

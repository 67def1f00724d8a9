/*
 * Logs a Firebase Analytics event for a captcha validation failure. It carries the navigation
 * route, the stored state and city names, and the app's data-validation failure message.
 */
package com.veldedex.coppelapp.create_account.domain.analytics

import android.os.Bundle
import com.veldedex.coppelapp.Application.Application
import com.veldedex.coppelapp.R
import com.veldedex.coppelapp.helpers.Helpers
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject

class CaptchaErrorAnalytics @Inject constructor(
    private val analytics: FirebaseAnalytics,
) {
    operator fun invoke(
        navRoute: String,
        eventType: String,
    ) {
        val bundle = Bundle().apply {
            putString("nav_ruta", navRoute)
            // The event kind inside the bundle is fixed; the eventType argument only names the
            // logged event.
            putString("nav_tipoevento", "i")
            // Plus signs in stored names become spaces, so a stored "San+Luis" is sent as "San
            // Luis".
            putString("estado_nombre", Helpers.getPrefe("nom_estado", "").toString().replace("+", " "))
            putString("ciudad_nombre", Helpers.getPrefe("nom_ciudad", "").toString().replace("+", " "))
            putString("mensaje_texto", Application.getInstance().getString(R.string.create_account_failure_validating_your_data))
            putString("servcio_nombre", "Recaptcha")
            putString("interaccion_nombre", "Mensaje error captcha")
        }
        analytics.logEvent(eventType, bundle)
    }
}

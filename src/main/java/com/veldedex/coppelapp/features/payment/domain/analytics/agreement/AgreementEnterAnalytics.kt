/*
 * Logs a ConvenioPago event for entering whatever route the caller passes. The event type is
 * always s and there is no interaction name, and invoke only forwards the route to the private
 * builder.
 */
package com.veldedex.coppelapp.features.payment.domain.analytics.agreement

import android.os.Bundle
import com.veldedex.coppelapp.helpers.Helpers
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject

class AgreementEnterAnalytics @Inject constructor(
    private val analytics: FirebaseAnalytics,
){

    private fun sendToFirebase(name:String){
        val bundle: Bundle = Bundle().apply {
            putString("nav_ruta", name)
            putString("nav_tipoevento", "s")
            // Preferences are read at send time, so a changed state or city shows up in the next
            // event.
            putString("estado_nombre", Helpers.getPrefe("nom_estado", "" )!!.replace("+", " "))
            putString("ciudad_nombre",  Helpers.getPrefe("nom_ciudad", "")!!.replace("+", " "))
            putString("id_presolicitud", "NA")
            putString("num_cliente", Helpers.getPrefe("numCliente", ""))
        }
        analytics.logEvent("ConvenioPago", bundle)
    }

    operator fun invoke(route:String){
        sendToFirebase(route)
    }
}

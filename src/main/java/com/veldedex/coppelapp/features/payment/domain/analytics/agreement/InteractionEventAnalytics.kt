/*
 * Logs a tap on any agreement route as a ConvenioPago event of type i, naming the route and the
 * interaction the caller supplies. Location and customer number are read from preferences at call
 * time, and id_presolicitud is always NA.
 */
package com.veldedex.coppelapp.features.payment.domain.analytics.agreement

import android.os.Bundle
import com.veldedex.coppelapp.helpers.Helpers
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject

class InteractionEventAnalytics @Inject constructor(
    private val analytics: FirebaseAnalytics,
){
    operator fun invoke(route: String,
                        interaction: String) {
        val bundle = Bundle()
        bundle.run {
            putString("nav_ruta", route)
            putString("nav_tipoevento", "i")
            putString("estado_nombre", Helpers.getPrefe("nom_estado", "" )!!.replace("+", " "))
            putString("ciudad_nombre",  Helpers.getPrefe("nom_ciudad", "")!!.replace("+", " "))
            putString("id_presolicitud", "NA")
            putString("num_cliente", Helpers.getPrefe("numCliente", ""))
            putString("interaccion_nombre", interaction)
        }
        analytics.logEvent("ConvenioPago", bundle)
    }
}

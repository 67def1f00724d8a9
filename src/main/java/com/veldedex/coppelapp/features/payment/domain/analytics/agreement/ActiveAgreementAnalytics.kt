/*
 * Logs one ConvenioPago event for the account-detail route, built from an ActiveAgreement plus the
 * caller's event type and optional interaction label. State, city and customer number are read
 * from stored preferences on every call, and id_presolicitud is always NA.
 */
package com.veldedex.coppelapp.features.payment.domain.analytics.agreement

import android.os.Bundle
import com.veldedex.coppelapp.features.payment.domain.model.ActiveAgreement
import com.veldedex.coppelapp.helpers.Helpers
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject

class ActiveAgreementAnalytics @Inject constructor(
    private val analytics: FirebaseAnalytics,
){
    operator fun invoke(agreement: ActiveAgreement,
                        typeEvent: String,
                        interaction: String = ""){
        val bundle = Bundle()
        bundle.run {
            putString("nav_ruta", "/convenio-pago/detalle-cuentas")
            putString("nav_tipoevento", typeEvent)
            // Each '+' in the stored state and city names becomes a space, and the !! throws if
            // the lookup returns null.
            putString("estado_nombre", Helpers.getPrefe("nom_estado", "" )!!.replace("+", " "))
            putString("ciudad_nombre",  Helpers.getPrefe("nom_ciudad", "")!!.replace("+", " "))
            putString("id_presolicitud", "NA")
            putString("num_cliente", Helpers.getPrefe("numCliente", ""))
            putString("cantidad_convenio", agreement.amount.toString())

            putString("fecha_compromiso", agreement.date)

            // A blank or whitespace-only interaction leaves interaccion_nombre out of the event.
            if(interaction.isNotBlank()) putString("interaccion_nombre", interaction)
        }
        analytics.logEvent("ConvenioPago", bundle)
    }
}

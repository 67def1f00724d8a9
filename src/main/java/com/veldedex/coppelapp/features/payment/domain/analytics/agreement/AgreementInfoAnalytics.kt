/*
 * Logs a ConvenioPago event describing a proposed agreement on any route the caller names, with
 * the caller's event type. Unlike the fixed-route builders, id_presolicitud carries the
 * candidate's id instead of NA. The dates, amount and overdue debt come straight from the
 * AgreementCandidate.
 */
package com.veldedex.coppelapp.features.payment.domain.analytics.agreement

import android.os.Bundle
import com.veldedex.coppelapp.features.payment.domain.model.AgreementCandidate
import com.veldedex.coppelapp.helpers.Helpers
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject

class AgreementInfoAnalytics @Inject constructor(
    private val analytics: FirebaseAnalytics,
){
    operator fun invoke(route: String,
                        agreement: AgreementCandidate,
                        typeEvent: String,
                        interaction:String =""
    ){
        val bundle = Bundle()
        bundle.run {
            putString("nav_ruta", route)
            putString("nav_tipoevento", typeEvent)
            putString("estado_nombre", Helpers.getPrefe("nom_estado", "" )!!.replace("+", " "))
            putString("ciudad_nombre",  Helpers.getPrefe("nom_ciudad", "")!!.replace("+", " "))
            putString("id_presolicitud", agreement.id)
            putString("num_cliente", Helpers.getPrefe("numCliente", ""))
            putString("fecha_convenio", agreement.agreementDate)
            putString("fecha_compromiso", agreement.commitmentDate)
            // Both amounts go in through toString, so the event holds text rather than numbers.
            putString("cantidad_conveniar", agreement.agreementAmount.toString())
            putString("adeudo_vencido", agreement.losingPayment.toString())
            // Only a non-blank interaction adds interaccion_nombre.
            if(interaction.isNotBlank()) putString("interaccion_nombre", interaction)
        }
        analytics.logEvent("ConvenioPago", bundle)
    }
}

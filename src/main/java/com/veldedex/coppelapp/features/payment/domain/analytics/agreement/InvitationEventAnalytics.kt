/*
 * Logs the tap that invites a customer into the payment-agreement flow, taking the event name and
 * label from the route. invoke recognises two routes and sends nothing for any other, and the
 * private builder fills in the shared location and customer fields.
 */
package com.veldedex.coppelapp.features.payment.domain.analytics.agreement

import android.os.Bundle
import com.veldedex.coppelapp.helpers.Helpers
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject

class InvitationEventAnalytics @Inject constructor(
    private val analytics: FirebaseAnalytics,
){
    private fun sendToFirebase(
        ruta: String,
        labelClickEvent: String = "Conocer convenio",
        typeEvent: String = "ConvenioPago"
    ){
        val bundle: Bundle = Bundle().apply {
            putString("nav_ruta", ruta)
            putString("nav_tipoevento", "i")
            putString("estado_nombre", Helpers.getPrefe("nom_estado", "" )!!.replace("+", " "))
            putString("ciudad_nombre",  Helpers.getPrefe("nom_ciudad", "")!!.replace("+", " "))
            putString("id_presolicitud", "NA")
            // The customer number goes under cliente_numero here, not num_cliente as in the other
            // ConvenioPago builders.
            putString("cliente_numero", Helpers.getPrefe("numCliente", ""))
            putString("interaccion_nombre", labelClickEvent)
        }
        analytics.logEvent(typeEvent, bundle)
    }

    operator fun invoke(route:String){
        if ( route == "/convenio-pago/conocer-convenio"){
            sendToFirebase("/convenio-pago/conocer-convenio")
        }else if( route==  "/mi-credito/estado-cuenta"){
            // The account-statement entry is logged under the event name estadoCuenta with the
            // label Convenio de pago instead of the defaults.
            sendToFirebase("/mi-credito/estado-cuenta", "Convenio de pago", "estadoCuenta")
        }
    }

}

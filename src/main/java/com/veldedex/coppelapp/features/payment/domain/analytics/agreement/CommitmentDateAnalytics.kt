/*
 * Logs the Continuar tap on the date-selection step as a ConvenioPago event of type i. The payment
 * date and agreement total arrive as strings and are stored exactly as the caller formatted them.
 * Location and customer number come from stored preferences.
 */
package com.veldedex.coppelapp.features.payment.domain.analytics.agreement

import android.os.Bundle
import com.veldedex.coppelapp.helpers.Helpers
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject

class CommitmentDateAnalytics @Inject constructor(
    private val analytics: FirebaseAnalytics,
){
    operator fun invoke(
        paymentDate:String,
        totalAgreement: String
    ){
        val bundle = Bundle()
        bundle.run {
            putString("nav_ruta", "/convenio-pago/seleccionar-fecha")
            putString("nav_tipoevento", "i")
            putString("estado_nombre", Helpers.getPrefe("nom_estado", "" )!!.replace("+", " "))
            putString("ciudad_nombre",  Helpers.getPrefe("nom_ciudad", "")!!.replace("+", " "))
            putString("id_presolicitud", "NA")
            putString("num_cliente", Helpers.getPrefe("numCliente", ""))
            putString("fecha_pago", paymentDate)
            putString("convenio_total", totalAgreement)
            putString("interaccion_nombre", "Continuar")
        }
        analytics.logEvent("ConvenioPago", bundle)
    }
}

/*
 * Logs the agreement summary step as a ConvenioPago event, either as a screen view or as a tap,
 * depending on whether an interaction name is given. Every agreement figure arrives as a
 * preformatted string and is put into the bundle unchanged, while location and customer number
 * come from preferences.
 */
package com.veldedex.coppelapp.features.payment.domain.analytics.agreement

import android.os.Bundle
import com.veldedex.coppelapp.helpers.Helpers
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject

class ConfirmationAnalytics @Inject constructor(
    private val analytics: FirebaseAnalytics,
){
    operator fun invoke(agreementDate: String,
                       commitmentDate: String,
                       agreementAmount: String,
                       losingPayment: String,
                       interaction:String  = ""
    ){
        val bundle = Bundle()
        bundle.run {
            putString("nav_ruta", "/convenio-pago/resumen-convenio")
            // For example, an interaction of "Aceptar" gives type i plus interaccion_nombre. The
            // default empty string gives type s and no interaction key, and whitespace-only input
            // counts as empty.
            putString("nav_tipoevento", if( interaction.isNotBlank())"i" else "s")
            putString("estado_nombre", Helpers.getPrefe("nom_estado", "" )!!.replace("+", " "))
            putString("ciudad_nombre",  Helpers.getPrefe("nom_ciudad", "")!!.replace("+", " "))
            putString("id_presolicitud", "NA")
            putString("num_cliente", Helpers.getPrefe("numCliente", ""))
            putString("fecha_convenio", agreementDate)
            putString("fecha_compromiso", commitmentDate)
            putString("cantidad_conveniar", agreementAmount)
            putString("adeudo_vencido", losingPayment)
            if( interaction.isNotBlank()) putString("interaccion_nombre", interaction)
        }
        analytics.logEvent("ConvenioPago", bundle)
    }

}

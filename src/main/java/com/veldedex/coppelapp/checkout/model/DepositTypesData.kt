/*
 * Describes one deposit or payment option with its description, icon, payment type and key,
 * establishment id and two boolean flags.
 */
package com.veldedex.coppelapp.checkout.model

data class DepositTypesData(
    var cDescripcion: String = "",
    var cIcono: String = "",
    var nTipoPago: Int = 0,
    var cClavePago: String = "",
    var cDescripcionPago: String = "",
    var id_establecimiento: Int = 0,
    var bFecha: Boolean = false,
    var bSeleccionado: Boolean = false
) {

    /**
     * Text form is cDescripcion alone.
     */
    override fun toString(): String {
        return cDescripcion
    }
}

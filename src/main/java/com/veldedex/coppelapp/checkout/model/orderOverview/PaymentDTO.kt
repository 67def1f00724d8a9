/*
 * Mutable payment-option record whose fields all have defaults, so it can be built empty.
 */
package com.veldedex.coppelapp.checkout.model.orderOverview

data class PaymentDTO(
    var cDescripcion: String = "",
    var cIcono: String = "",
    var nTipoPago: Int = 0,
    var bSeleccionado: Boolean = false,
    var cClavePago: String = "",
    var cDescripcionPago: String = "",
    var id_establecimiento: Int = 0,
    var bFecha: Boolean = false
){
    /**
     * The text form is only cDescripcion, not the data class default that lists every field.
     */
    override fun toString(): String {
        return cDescripcion
    }
}

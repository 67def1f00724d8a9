/*
 * Holds one loan term option; amounts are strings, defaulting to empty or "0".
 */
package com.veldedex.coppelapp.lends.model

data class LendsTerm(
    var plazo: Int = 0,
    var monto_seleccionado: String = "",
    var interes_a_pagar: String = "",
    var pago_mensual: String = "",
    var total_pagar: String ="",
    var prestamo_anterior: String = "0",
    var cantidad_a_entregar: String = "0",
    var nuevo_saldo: String = "0",
    var prestamo: Long = 0
){
    /**
     * Renders as the selected amount alone.
     */
    override fun toString(): String = monto_seleccionado
}

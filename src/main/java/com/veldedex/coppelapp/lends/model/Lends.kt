/*
 * Mutable holder of eleven fields with zero, false or empty defaults, so an instance can be filled
 * field by field.
 */
package com.veldedex.coppelapp.lends.model

data class Lends(
    var cliente: Long = 0,
    var folioPrestamo: String ="",
    var token: String ="",
    var plazo: Int =0,
    var tarjeta: String ="",
    var monto: Long =0,
    var numeroDias: Int =0,
    var prueba: Boolean =false,
    var cuenta: String ="",
    var id_tarjeta: String ="",
    var motivo: String =""
){
    /**
     * String form is cliente's digits, so a default instance shows "0".
     */
    override fun toString(): String {
        return cliente.toString()
    }
}

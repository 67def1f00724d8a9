/*
 * Carries one loan response: status and messages, the allowed amount range and its default, the
 * offered and current loans, and whether to ask for an app rating.
 */
package com.veldedex.coppelapp.lends.model

import java.util.ArrayList

data class LendsDetail (
        var estado: Int = 0,
        var folioPrestamo: String = "",
        var token: String = "",
        var cliente: Long = 0,
        var mensaje: String = "",
        var errorCode: Int = 0,
        var userMessage: String = "",
        var prestamoMinimo: Long = 0,
        var prestamoMaximo: Long = 0,
        var cantidad_default: Long = 0,
        var prestamosDisponibles: ArrayList<LendsAvailable> = arrayListOf(),
        var prestamoActual: ArrayList<ActualLend> = arrayListOf(),
        var solicitarPuntuacion: Boolean = false
) {
    /**
     * Printing this object shows only its folio string.
     */
    override fun toString(): String {
        return folioPrestamo
    }
}

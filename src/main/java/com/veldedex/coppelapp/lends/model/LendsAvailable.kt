/*
 * Holds one set of loan-availability figures in a mutable data class; every property is a Long
 * defaulting to 0, except plazo, an Int defaulting to 12.
 */
package com.veldedex.coppelapp.lends.model

data class LendsAvailable(
        var bonificacion: Long = 0,
        var saldaCon: Long = 0,
        var monto: Long = 0,
        var major: Long = 0,
        var saldoNuevo: Long = 0,
        var puntosIniciales: Long = 0,
        var estado: Long = 0,
        var token: Long = 0,
        var numeroCiuda: Long = 0,
        var usuarioSistema: Long = 0,
        var numeroCliente: Long = 0,
        var prestamoMinimo: Long = 0,
        var numeroTienda: Long = 0,
        var area: Long = 0,
        var importeEntregado: Long = 0,
        var puntajeFinal: Long = 0,
        var numeroCaja: Long = 0,
        var interes: Long = 0,
        var minor: Long = 0,
        var numeroDias: Long = 0,
        var plazo: Int = 12,
        var cantidadEntregar: Long = 0,
        var prestamo: Long = 0,
        var factorPrestamo: Long = 0,
        var montoTotalPrestar: Long = 0,
        var abonoBase: Long = 0,
        var formaEntrega: Long = 0,
        var idRechazo: Long = 0,
        var prestamoMaximo: Long = 0

) {
    /**
     * Replaces the generated toString with the bonificacion value alone, so an instance with
     * bonificacion 5 prints as "5"; equals, hashCode and copy still use every constructor
     * property.
     */
    override fun toString(): String {
        return bonificacion.toString()
    }
}

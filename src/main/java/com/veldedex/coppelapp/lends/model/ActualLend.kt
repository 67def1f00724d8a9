/*
 * Holds one loan record as a mutable data class whose properties mostly default to 0, empty text
 * or a new empty list, so callers pass only known values.
 */
package com.veldedex.coppelapp.lends.model

/**
 * descripcion and fechaPrestamo have no default and must always be passed; generated equals and
 * hashCode use every property, so mutating one breaks hash-set lookups.
 */
data class ActualLend (
    var tipoCuenta:Long = 0,
    var saldo:Long = 0,
    var interesAdicional:Long = 0,
    var abonoBase:Long = 0,
    var vencido:Long = 0,
    var minimo:Long = 0,
    var bonificacion:Long = 0,
    var interesPrimerMes:Long = 0,
    var saldaCon:Long = 0,
    var factura:Long = 0,
    var importeVenta:Long = 0,
    var descripcion:String,
    var tienda:Long = 0,
    var fechaUltimoMovimiento:String = "",
    var plazo:Long = 0,
    var tipoProducto:Long = 0,
    var saldoTeorico:Long = 0,
    var importePrestamo:Long = 0,
    var fechaPrestamo:String,
    var flagCuentaPerdida:Long = 0,
    var flagRefacturacion:Long = 0,
    var modulo:Long = 0,
    var folioModulo:Long = 0,
    var numeroCliente:Long = 0,
    var saldoImporte:Long = 0,
    var porcentajeinteres:Long = 0,
    var saldomesAnterior:Long = 0,
    var importeinterescuenta:Long = 0,
    var tiendaFactura:Long = 0,
    var importeFactura:Long = 0,
    var caja:Long = 0,
    var importeSaldaCon:Long = 0,
    var importeInteresCompra:Long = 0,
    var CuentasDetalle: MutableList<String> = mutableListOf(),
    var usuarioSistema:Long = 0,
    var numeroTienda:Long = 0,
    var numeroCaja:Long = 0,
    var token:Long = 0,
    var area:Long = 0,
    var minor:Long = 0,
    var major:Long = 0
    ){
    /**
     * Replaces the generated text, so a record with tipoCuenta 3 prints as "3".
     */
    override fun toString(): String {
        return "${tipoCuenta}"
    }
}

/*
 * Mutable card record whose string fields default to empty. Its toString returns only id_tarjeta,
 * so converting a card to a string gives just that id.
 */
package com.veldedex.coppelapp.checkout.model

data class Cards(
    var numProducto : String = "",
    var expYear: String = "",
    var numCliente: String = "",
    var numTarjeta: String = "",
    var expMonth: String = "",
    var tipoTarjeta: String = "",
    var id_tarjeta : String = ""
) {
    override fun toString(): String {
        return id_tarjeta
    }
}

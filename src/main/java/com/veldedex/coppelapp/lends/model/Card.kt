/*
 * Mutable holder of seven string fields defaulting to empty, so it can be built without arguments.
 */
package com.veldedex.coppelapp.lends.model

data class Card(
    var numProducto: String ="",
    var expYear: String ="",
    var numCliente: String ="",
    var numTarjeta: String ="",
    var expMonth: String ="",
    var tipoTarjeta: String ="",
    var id_tarjeta: String =""
){
    /**
     * String form is numProducto alone, not the generated data-class text.
     */
    override fun toString(): String {
        return numProducto
    }
}

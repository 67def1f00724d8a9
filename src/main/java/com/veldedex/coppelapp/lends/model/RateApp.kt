/*
 * Holds a rating submission; toString yields only the client field.
 */
package com.veldedex.coppelapp.lends.model

data class RateApp(
    var cliente: String = "",
    var email: String = "",
    var calificacion: String = "",
    var env: String = ""
){
    override fun toString(): String = cliente
}

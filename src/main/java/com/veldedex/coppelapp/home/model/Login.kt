/*
 * Mutable holder for login result fields; every property has a default, so a Login can be built
 * with no arguments.
 */
package com.veldedex.coppelapp.home.model

data class Login(
    var app: String = "",
    var cliente: String = "",
    var email: String = "",
    var id_dispositivo: String = "",
    var nombre: String = "",
    var tarjeta: String = "",
    var tipoCliente: String = "",
    var token: String = "",
    var errorCode: Int = 0,
    var userMessage: String = "",
    var mensaje: String = "",
    var digitalClient: Boolean = false,
){
    /**
     * Returns only nombre, so anything printing a Login shows just that name.
     */
    override fun toString(): String = nombre
}

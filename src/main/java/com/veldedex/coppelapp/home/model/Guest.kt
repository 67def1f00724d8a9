/*
 * Holds app, cliente and token values; toString yields only the token.
 */
package com.veldedex.coppelapp.home.model

data class Guest (
        var app : String = "",
        var cliente: Int = 0,
        var token : String = "",
){
    override fun toString(): String {
        return token
    }
}

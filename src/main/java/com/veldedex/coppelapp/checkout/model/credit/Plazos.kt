/*
 * Pairs two term strings; toString yields only iPlazoMensual.
 */
package com.veldedex.coppelapp.checkout.model.credit

data class Plazos (
    val iPlazoMensual : String,
    val iPlazoQuincenal : String
    ){
    override fun toString(): String {
        return iPlazoMensual
    }
}

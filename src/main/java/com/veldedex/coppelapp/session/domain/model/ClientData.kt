/*
 * Mutable client record whose three fields all default to empty strings.
 */
package com.veldedex.coppelapp.session.domain.model

data class ClientData(
    var cliente: String = "",
    var nombre: String = "",
    var email: String = "",
) {
    /**
     * Yields only cliente, so nombre and email never appear in the printed form.
     */
    override fun toString(): String {
        return cliente
    }
}

/*
 * Holds one error entry from a cart response; toString returns only errorCode.
 */
package com.veldedex.coppelapp.product.Retrofit.Carrito.Response

data class Errors(
    var errorCode: String = "",
    var errorKey: String = "",
    var errorMessage: String = "",
    var errorParameters: String = ""
) {
    override fun toString(): String {
        return errorCode
    }
}

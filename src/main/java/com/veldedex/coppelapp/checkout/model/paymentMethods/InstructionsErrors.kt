/*
 * Carries an error's code, key and message; its string form is only the code.
 */
package com.veldedex.coppelapp.checkout.model.paymentMethods

data class InstructionsErrors(
    var errorCode: String = "",
    var errorKey: String = "",
    var errorMessage: String = ""
) {
    override fun toString(): String = errorCode
}

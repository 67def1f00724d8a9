/*
 * Sealed set of checkout error codes, where Captcha and ServiceUnavailable each also carry a
 * second code value.
 */
package com.veldedex.coppelapp.checkout.view

sealed class ErrorCodes(val value: String) {
    object Captcha: ErrorCodes("-19") {
        const val secondValue = "-18"
    }
    object ServiceUnavailable: ErrorCodes("-99") {
        const val secondValue = "502"
    }
    object GenericError: ErrorCodes("")
}

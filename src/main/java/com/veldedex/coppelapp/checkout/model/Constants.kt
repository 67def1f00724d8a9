package com.veldedex.coppelapp.checkout.model

/**
 * Shared string values for status checks, error codes and fallback messages used by the checkout
 * callbacks.
 */
object Constants {
    const val EMPTY_STRING = ""
    const val SUCCESS_STATUS = "SUCCESS"
    const val ERROR_MESSAGE = "Error"
    const val ERROR_CODE_99 = "-99"
    const val ERROR_CODE_2 = "-2"
    const val ERROR_SERVICE = "Ocurrio algo inesperado, favor de intentarlo de nuevo"
}

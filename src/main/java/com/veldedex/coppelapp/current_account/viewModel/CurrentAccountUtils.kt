/*
 * Groups the error code strings as a sealed hierarchy, where each category is a singleton object
 * that carries its code in value.
 */
package com.veldedex.coppelapp.current_account.viewModel

class CurrentAccountUtils {
    /**
     * Error codes and their string values.
     */
    sealed class ErrorCodes(val value: String) {
        object LoginErrors : ErrorCodes(value = "-6") {
            const val secondValue = "-10"
        }
        object ServiceUnavailableErrors : ErrorCodes(value = "-99")
        object ConnectionErrors : ErrorCodes(value = "-150")
    }
}

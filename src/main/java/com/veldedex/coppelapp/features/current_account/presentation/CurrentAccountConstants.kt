/*
 * Holds the shared string codes and retry count used by the current account presentation code.
 */
package com.veldedex.coppelapp.features.current_account.presentation

object CurrentAccountConstants {
    const val DO_LOGIN = "doLogin"
    const val ERROR_CODE_SERVICE = "-99"
    const val ERROR_CODE_LOGIN_TEN = "-10"
    const val ERROR_CODE_LOGIN_SIX = "-6"
    const val ERROR_CODE_CONNECTION = "-150"
    const val TOTAL_TRIES_NUMBER = 2
}

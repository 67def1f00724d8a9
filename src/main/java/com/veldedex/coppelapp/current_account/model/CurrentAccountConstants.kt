/*
 * Holds the action key string used for the login call.
 */
package com.veldedex.coppelapp.current_account.model

internal object CurrentAccountConstants {
    const val DO_LOGIN = "doLogin"
}

/*
 * Holds the client identifier and afore value for a wallet request.
 */
package com.veldedex.coppelapp.walletnew.data.remote.request

data class SetWalletRequest(
    val cliente: String = "",
    val afore: String = ""
)

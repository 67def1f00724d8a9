/*
 * Holds the client identifier sent with a wallet credentials request.
 */
package com.veldedex.coppelapp.walletnew.data.remote.request

data class SetCredentialsWalletRequest(
    val cliente: String = ""
)

/*
 * Receives the outcome of the wallet-app validation request: the parsed response on success,
 * otherwise a message.
 */
package com.veldedex.coppelapp.wallet.Retrofit.validaWalletAppVeldedex

import com.veldedex.coppelapp.wallet.Retrofit.validaWalletAppVeldedex.Response.Response_validaWalletAppVeldedex

interface ValidateWalletAppCallback {
    fun onSuccessValidaWalletApp(response: Response_validaWalletAppVeldedex)
    fun onFailValidateWalletApp(message: String)
}

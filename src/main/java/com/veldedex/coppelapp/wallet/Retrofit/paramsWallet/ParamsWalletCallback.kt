/*
 * Callback pair for wallet parameters: parsed response on success, message string on failure.
 */
package com.veldedex.coppelapp.wallet.Retrofit.paramsWallet

import com.veldedex.coppelapp.wallet.Retrofit.paramsWallet.Response.Response_paramsWallet

interface ParamsWalletCallback {
    fun onSuccessWalletParams(response: Response_paramsWallet)
    fun onFailWalletParams(message: String)
}

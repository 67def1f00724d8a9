/*
 * Callback pair for setting wallet credentials: the parsed response on success, a message string
 * on failure.
 */
package com.veldedex.coppelapp.wallet.Retrofit.setCredentialsWallet

import com.veldedex.coppelapp.wallet.Retrofit.setCredentialsWallet.Response.Response_setCredentialsWallet

interface SetWalletCredentialsCallback
{
    fun onSuccessSetCredentialsWallet(response: Response_setCredentialsWallet)
    fun onFailSetCredentialsWallet(failureResponse: String)
}

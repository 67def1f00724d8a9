/*
 * Callback pair for setting bank credentials: the parsed response on success, a message on
 * failure.
 */
package com.veldedex.coppelapp.wallet.Retrofit.setCredentialsBancoppel

import com.veldedex.coppelapp.wallet.Retrofit.setCredentialsBancoppel.Response.Response_setCredentialsBancoppel

interface SetBankCredentialsCallback {
    fun onSuccessSetBankCredentials(response: Response_setCredentialsBancoppel)
    fun onFailSetBankCredentials(message: String)
}

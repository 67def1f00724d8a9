package com.veldedex.coppelapp.wallet.Retrofit.bancoppelAutenticar

import com.veldedex.coppelapp.wallet.Retrofit.bancoppelAutenticar.Response.Response_bancoppelAutenticar

/**
 * The success response may be null; failure gets a text message.
 */
interface BankAuthenticateCallback {
    fun onSuccessBankAuthenticate(response: Response_bancoppelAutenticar?)
    fun onFailBankAuthenticate(message: String)
}

package com.veldedex.coppelapp.wallet.Retrofit.bancoppelAutenticar

import com.veldedex.coppelapp.wallet.Retrofit.bancoppelAutenticar.Response.Response_bancoppelAutenticar

/**
 * Success gets the parsed response; failure gets a text message.
 */
interface BankAuthenticateCallback {
    fun onSuccessBankAuthenticate(response: Response_bancoppelAutenticar)
    fun onFailBankAuthenticate(message: String)
}

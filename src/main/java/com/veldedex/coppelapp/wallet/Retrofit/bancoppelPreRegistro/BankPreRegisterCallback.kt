package com.veldedex.coppelapp.wallet.Retrofit.bancoppelPreRegistro

import com.veldedex.coppelapp.wallet.Retrofit.bancoppelPreRegistro.Response.Response_bancoppelPreRegistro

/**
 * Success delivers the parsed response; the failure path always supplies a message.
 */
interface BankPreRegisterCallback {
    fun onSuccessBankPreRegister(response: Response_bancoppelPreRegistro)
    fun onFailBankPreRegister(message: String)
}

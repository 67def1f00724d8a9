package com.veldedex.coppelapp.wallet.Retrofit.bancoppelRegistroSMS

import com.veldedex.coppelapp.wallet.Retrofit.bancoppelRegistroSMS.Response.Response_bancoppelRegistroSMS

/**
 * Success arrives with the parsed response; failure carries a message string.
 */
interface BankRegisterSMSCallback {
    fun onSuccessBankRegisterSMS(response: Response_bancoppelRegistroSMS)
    fun onFailBankRegisterSMS(message: String)
}

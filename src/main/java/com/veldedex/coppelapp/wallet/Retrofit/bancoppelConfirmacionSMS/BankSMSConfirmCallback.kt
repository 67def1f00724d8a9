/*
 * Interface for reporting the result of the SMS confirmation request: a possibly null response on
 * success, or a message on failure.
 */
package com.veldedex.coppelapp.wallet.Retrofit.bancoppelConfirmacionSMS

import com.veldedex.coppelapp.wallet.Retrofit.bancoppelConfirmacionSMS.Response.Response_bancoppelConfirmacionSMS

interface BankSMSConfirmCallback {
    fun onSuccessBankSMSConfirm(response: Response_bancoppelConfirmacionSMS?)
    fun onFailBankSMSConfirm(message: String)
}
